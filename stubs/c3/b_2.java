// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package c3;

public class b_2<T> implements a_2 {
    public b_2(T a) {
    }
}
