// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class ho {
    public static co<Integer> q0 = new co<>(0);
    public static co<Boolean> d3 = new co<>(false);
}
