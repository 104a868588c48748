// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class bc0 {
    public Object r;
}
