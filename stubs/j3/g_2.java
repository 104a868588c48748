// Stand-in for an obfuscated measurement script-interpreter type (compile support for app/core/MediationBridge).
package j3;

public class g_2 implements n_2 {
    public final Double a;

    public g_2(Double a) {
        this.a = a;
    }

    @Override
    public Double g() {
        return a;
    }
}
