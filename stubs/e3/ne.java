// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

public class ne implements Runnable {
    public ne(Object a, int b, int c, int d, float e) {
    }

    @Override
    public void run() {
    }
}
