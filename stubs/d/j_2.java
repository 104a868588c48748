// Stand-in for an obfuscated measurement script-interpreter type (compile support for app/core/MediationBridge).
package d;

public class j_2 {
    public static void k(l1.g_2 scope) {
    }

    public static int g(double value) {
        return (int) value;
    }
}
