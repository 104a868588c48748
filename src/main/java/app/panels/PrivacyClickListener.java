/*
 * Settings-panel listener that logs the privacy click, plays the click sound and asks the activity
 * to open the privacy policy page.
 */
package app.panels;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.game.AnalyticsLogger;

public final class PrivacyClickListener implements View.OnClickListener {
    public final Activity activity;
    public final SettingsPanel settingsPanel;

    public PrivacyClickListener(SettingsPanel settingsPanel, Activity activity) {
        this.settingsPanel = settingsPanel;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        BasePanel sp = settingsPanel;
        Activity act = activity;
        AnalyticsLogger.INSTANCE.logButtonClick("privacy", sp.tag);
        sp.playClickSound();
        // The action string is the value of `Intent.ACTION_VIEW`; the system picks an app that can
        // show the parsed address.
        act.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://developer.example/privacy/privacy_policy_game.html")));
    }

}
