// Stand-in for AppCompat's ToolbarWidgetWrapper: the toolbar view (a), title (i), window callback (l) and menu-prepared flag (m).
package androidx.appcompat.widget;

import android.view.View;
import android.view.Window;

public class ToolbarWidgetWrapper {
    public View a;
    public CharSequence i;
    public Window.Callback l;
    public boolean m;
}
