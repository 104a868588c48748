// Stand-in for an obfuscated measurement script-interpreter type (compile support for app/core/MediationBridge).
package j3;

public interface z_2 {
    l1.g_2 e(n_2 value);
}
