// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public interface bx {
    void q(String message);
    void s2(uw ad);
    void y(Object error);
}
