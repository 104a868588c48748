// Stand-in for an obfuscated measurement script-interpreter type (compile support for app/core/MediationBridge).
package j3;

public class b_2 implements Cloneable {
    @Override
    public b_2 clone() {
        try {
            return (b_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
