// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class kq1 {
    public kq1(byte[] data) {
    }
}
