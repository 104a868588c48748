// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package j2;

public class k_2 {
}
