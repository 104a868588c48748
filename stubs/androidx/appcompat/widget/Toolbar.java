// Stand-in for AppCompat's Toolbar; n() is its obfuscated menu-collapse step, which does nothing here.
package androidx.appcompat.widget;

public class Toolbar {
    public void n() {
    }
}
