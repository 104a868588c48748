// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class hw1 {
    public void a() {
    }

    public int b() {
        return 0;
    }

    public String c() {
        return null;
    }
}
