// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public interface rs1 {
    et1 q(int id, int type);
}
