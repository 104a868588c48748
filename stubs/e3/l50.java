// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class l50 implements w4_2 {
    public l50(kq1 reader, int length, w4_2 inner) {
    }
}
