// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class g30 {
    public void d_6(Object result) {
    }
}
