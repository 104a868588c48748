// Stand-in for an obfuscated measurement script-interpreter type (compile support for app/core/MediationBridge).
package j3;

public class d0_2 extends t_2 {
}
