// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package h2;

public class r0_2 {
    public static void a(String s) {
    }

    public static void d(String s) {
    }

    public static void g(String s, Throwable t) {
    }

    public static void h(String s) {
    }

    public static void i(String s) {
    }
}
