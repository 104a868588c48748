// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class j31 {
    public j31 c = this;

    public void G(f31 a) {
    }

    public void A(f31 a, Throwable b) {
    }
}
