// Stand-in for an obfuscated measurement script-interpreter type (compile support for app/core/MediationBridge).
package l1;

public class g_2 {
    public void m(String name, j3.n_2 value) {
    }
}
