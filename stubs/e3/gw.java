// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public interface gw {
    void i();
    void B3(Object error);
    void Q3(int code, String message);
    void i0(int code);
}
