// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package n3;

public class x3_2 {
}
