// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class zr1 implements Runnable {
    public zr1(Object a, Object b, long c) {
    }

    @Override
    public void run() {
    }
}
