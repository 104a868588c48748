// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class nc0 {
    public static void a(nc0 a) {
    }
}
