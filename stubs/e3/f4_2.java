// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public interface f4_2 {
    w4_2 zza_2();
}
