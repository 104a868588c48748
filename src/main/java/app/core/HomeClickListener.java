/*
 * Turns each click into a menu selection on the wrapper's window callback, passing one j.a_2 item
 * with the android.R.id.home id that is built once from the wrapper's context and i value.
 */
package app.core;

import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public class HomeClickListener implements View.OnClickListener {
    public final j.a_2 navItem;

    public final ToolbarWidgetWrapper toolbarWrapper;

    public HomeClickListener(ToolbarWidgetWrapper wrapper) {
        this.toolbarWrapper = wrapper;
        this.navItem = new j.a_2(wrapper.a.getContext(), 0, android.R.id.home, 0, wrapper.i);
    }

    @Override
    public void onClick(View view) {
        ToolbarWidgetWrapper wrapper = this.toolbarWrapper;
        Window.Callback callback = wrapper.l;
        // Nothing is sent unless the wrapper has a callback and its m flag is true.
        if (callback != null && wrapper.m) {
            callback.onMenuItemSelected(0, this.navItem);
        }
    }
}
