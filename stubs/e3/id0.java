// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class id0 {
    public void s(bd0 a, oy1 b) {
    }

    public void h(bd0 a, q3_2 b) {
    }
}
