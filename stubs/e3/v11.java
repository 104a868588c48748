// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class v11 {
    public v11 a = this;

    public void b(boolean a) {
    }

    public void g() {
    }

    public void U3(c3.a_2 a) {
    }
}
