// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class co<T> {
    public T a;

    public co(T a) {
        this.a = a;
    }
}
