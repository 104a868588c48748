/*
 * Settings-panel listener that logs the support click, plays the click sound and opens an email
 * chooser with the support recipient and a subject taken from resources.
 */
package app.panels;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.game.AnalyticsLogger;
import hai.lior.mazeme.R;

public final class SupportClickListener implements View.OnClickListener {
    public final Activity activity;
    public final SettingsPanel settingsPanel;

    public SupportClickListener(SettingsPanel settingsPanel, Activity activity) {
        this.settingsPanel = settingsPanel;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        BasePanel sp = settingsPanel;
        Activity act = activity;
        AnalyticsLogger.INSTANCE.logButtonClick("support", sp.tag);
        sp.playClickSound();

        String title = sp.resourceHelper.getString(R.string.mailDialogTitle);
        String subject = sp.resourceHelper.getString(R.string.mailSubject);
        // SENDTO with bare "mailto:" data limits the choices to email apps; the recipient and
        // subject go in as extras, and the chooser title comes from resources.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        String[] recipients = {"support@developer.example"};
        intent.putExtra("android.intent.extra.EMAIL", recipients);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        act.startActivity(Intent.createChooser(intent, title));
    }

}
