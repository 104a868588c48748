// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class dj0 extends Exception {
    public dj0(Throwable cause) {
        super(cause);
    }
}
