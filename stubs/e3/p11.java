// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class p11 extends Exception {
    public p11(Throwable cause) {
        super(cause);
    }
}
