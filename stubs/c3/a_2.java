// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package c3;

public interface a_2 {
}
