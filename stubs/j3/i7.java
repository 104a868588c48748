// Stand-in for an obfuscated measurement script-interpreter type (compile support for app/core/MediationBridge).
package j3;

public class i7 implements n_2 {
    public i7(androidx.fragment.app.c0_2 a) {
    }

    @Override
    public Double g() {
        return null;
    }
}
