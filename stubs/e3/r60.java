// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public interface r60 {
    void h(boolean loaded);
}
