// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class tk {
    public static tk d = new tk();
    public tk c = this;

    public <T> T a(co<T> flag) {
        return flag.a;
    }
}
