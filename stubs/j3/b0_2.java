// Stand-in for an obfuscated measurement script-interpreter type (compile support for app/core/MediationBridge).
package j3;

public class b0_2 extends t_2 {
}
