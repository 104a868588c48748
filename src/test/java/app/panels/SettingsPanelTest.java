/*
 * Drives WelcomeActivity's settings panel and its handling of panels under Robolectric. The tests
 * click real views, then read back the stored preferences, the drawable each icon was built from,
 * the intents that were started and the button-click events that were logged. setUp clears the
 * GameSettings and SoundPlayer singletons and then builds a fresh activity, so each test starts
 * from an empty preference store. It also drops the analytics events recorded during that
 * start-up, so the click helper sees only the taps made by the test itself.
 */
package app.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Pair;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.game.GameSettings;
import app.game.SoundPlayer;
import hai.lior.mazeme.R;
import hai.lior.mazeme.WelcomeActivity;

/** The settings panel and the panel rules: controller-type switch, one panel at a time, reward panel. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPanelTest {

    /**
     * Rebuilt by setUp for every test, so one test's panels never leak into the next.
     */
    private WelcomeActivity welcome;

    /** Records what a panel reports to its screen. */
    private static final class Recorder implements PanelActions {
        /**
         * Each counter is raised by its own callback, so a test can tell a close apart from a
         * controls change.
         */
        int controlsChanged, closed, menu;
        public void onApproveHint() {}
        public void onClose() { closed++; }
        public void onMenu() { menu++; }
        public void onRegenerate() {}
        public void onReset() {}
        public void onNextLevel() {}
        public void onControlsChanged() { controlsChanged++; }
    }

    @Before
    public void setUp() {
        // The singletons outlive a test's application: let this test's activity start them afresh.
        GameSettings.INSTANCE.preferences = null;
        GameSettings.INSTANCE.editor = null;
        GameSettings.INSTANCE.dbHelper = null;
        // Set back to -1 together with the other fields, before the activity's start-up runs.
        GameSettings.INSTANCE.cachedStars = -1;
        SoundPlayer.INSTANCE.soundPool = null;
        // setup() takes the activity through create, start and resume, so its views exist and its
        // buttons can be clicked.
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Start-up may log its own events, so clearing them here keeps every click list that
        // follows down to this test's taps.
        FirebaseAnalytics.getInstance(welcome).events.clear();
    }

    private int icon(View root, int id) {
        // Compares resource ids, not pixels: Robolectric records which drawable resource the image
        // view's drawable was created from.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void assertIcons(View panel, boolean swipe) {
        // Exactly one of the two buttons shows its selected icon: swipe when swipe is true, click
        // otherwise.
        assertEquals(swipe ? R.drawable.controls_swipe_selected_icon : R.drawable.controls_swipe_icon, icon(panel, R.id.swipeBtnIcon));
        assertEquals(swipe ? R.drawable.controls_click_icon : R.drawable.controls_click_selected_icon, icon(panel, R.id.clickBtnIcon));
    }

    /** Names of the button clicks logged with the given location, in order. */
    private List<String> clicks(String location) {
        List<String> names = new ArrayList<>();
        // Keeps only events named button_click whose location parameter matches, in the order they
        // were logged; all other events are skipped.
        for (Pair<String, Bundle> e : FirebaseAnalytics.getInstance(welcome).events) {
            if (e.first.equals("button_click") && location.equals(e.second.getString("location"))) {
                names.add(e.second.getString("name"));
            }
        }
        return names;
    }

    @Test
    public void settingsPanelFromWelcome() {
        // Type 1 is swipe, so the panel must open with the swipe icon selected.
        GameSettings.INSTANCE.setControllerType(1);
        welcome.findViewById(R.id.settingsBtn).performClick();
        // The settings button alone sets panel state 5, and the panel becomes currentPanel
        // attached to the window.
        assertEquals(5, welcome.panelState);
        SettingsPanel panel = (SettingsPanel) welcome.currentPanel;
        assertTrue(panel.getParent() != null);
        assertIcons(panel, true);

        panel.findViewById(R.id.clickBtn).performClick();
        // The choice is stored as a text value under the key ct, while getControllerType reads it
        // back as a number, 2 for click.
        assertEquals("CLICK", GameSettings.INSTANCE.preferences.getString("ct", null));
        assertEquals(2, GameSettings.INSTANCE.getControllerType());
        assertIcons(panel, false);
        // Changing the type leaves the panel open.
        assertEquals(5, welcome.panelState);
        panel.findViewById(R.id.swipeBtn).performClick();
        assertEquals("SWIPE", GameSettings.INSTANCE.preferences.getString("ct", null));
        assertIcons(panel, true);

        panel.findViewById(R.id.privacyBtn).performClick();
        Intent privacy = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Only the scheme is checked, not the full address.
        assertTrue(privacy.getData().toString().startsWith("http"));

        panel.findViewById(R.id.supportBtn).performClick();
        Intent chooser = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(welcome.getString(R.string.mailDialogTitle), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The support button wraps a mail intent inside a chooser titled from resources, and this
        // unwraps it from the chooser's extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getData().toString());
        assertEquals(welcome.getString(R.string.mailSubject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail has exactly one recipient.
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

        panel.findViewById(R.id.rateBtn).performClick();
        Intent rate = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating link is built from the app's own package name.
        assertEquals("market://details?id=" + welcome.getPackageName(), rate.getData().toString());

        panel.findViewById(R.id.backBtn).performClick();
        // Back returns panel state to 1, clears currentPanel and detaches the panel from its
        // parent.
        assertEquals(1, welcome.panelState);
        assertNull(welcome.currentPanel);
        assertNull(panel.getParent());
        // The click button is logged as "arrows". The setControllerType call made before the panel
        // opened logs nothing.
        assertEquals(Arrays.asList("arrows", "swipe", "privacy", "support", "rate", "back"), clicks("SettingsPanel"));
    }

    @Test
    public void controllerTypeSwitch() {
        // No stored type means swipe (1).
        assertFalse(GameSettings.INSTANCE.preferences.contains("ct"));
        // Built directly rather than opened by the activity, so the Recorder can be set as its
        // listener.
        SettingsPanel panel = new SettingsPanel(welcome);
        Recorder recorder = new Recorder();
        panel.setPanelListener(recorder);
        assertIcons(panel, true);

        // Choosing the type already in use changes nothing and reports nothing.
        panel.findViewById(R.id.swipeBtn).performClick();
        assertFalse(GameSettings.INSTANCE.preferences.contains("ct"));
        assertEquals(0, recorder.controlsChanged);

        panel.findViewById(R.id.clickBtn).performClick();
        // The second tap picks the type already in use, so only one change is reported.
        panel.findViewById(R.id.clickBtn).performClick();
        assertEquals(2, GameSettings.INSTANCE.getControllerType());
        assertEquals(1, recorder.controlsChanged);
        panel.findViewById(R.id.swipeBtn).performClick();
        assertEquals(1, GameSettings.INSTANCE.getControllerType());
        assertEquals(2, recorder.controlsChanged);
        // Four taps were made but only two names were logged: taps that change nothing log nothing
        // either.
        assertEquals(Arrays.asList("arrows", "swipe"), clicks("SettingsPanel"));

        // The panel's back button closes it; it does not count as a controls change.
        panel.findViewById(R.id.backBtn).performClick();
        assertEquals(1, recorder.closed);
        assertEquals(2, recorder.controlsChanged);

        // A panel opened later shows the stored choice.
        GameSettings.INSTANCE.setControllerType(2);
        assertIcons(new SettingsPanel(welcome), false);
    }

    @Test
    public void panelRules() {
        ViewGroup content = welcome.findViewById(android.R.id.content);
        // The count of the screen's own views, taken before any panel is opened.
        int screenViews = content.getChildCount();

        // One panel at a time: a new one replaces the open one, and a detached panel stops taking taps.
        welcome.findViewById(R.id.infoBtn).performClick();
        BasePanel info = welcome.currentPanel;
        // The info button sets panel state 8; the panel it opens is clickable while attached.
        assertEquals(8, welcome.panelState);
        assertTrue(info instanceof InfoPanel && info.isClickable());
        welcome.findViewById(R.id.settingsBtn).performClick();
        assertEquals(5, welcome.panelState);
        // Opening settings over info adds only one view, because info is removed when settings is
        // attached.
        assertEquals(screenViews + 1, content.getChildCount());
        assertNull(info.getParent());
        assertFalse(info.isClickable());

        // The ad margin stays while ads show and goes when they are bought off.
        int adMargin = ((ViewGroup.MarginLayoutParams) new InfoPanel(welcome).findViewById(R.id.margedContainer).getLayoutParams()).bottomMargin;
        assertTrue(adMargin > 0);
        GameSettings.INSTANCE.putIntPref("persist.no_ads", 1);
        // Checked on a panel built after the flag is stored with value 1.
        ViewGroup.MarginLayoutParams noAds = (ViewGroup.MarginLayoutParams) new InfoPanel(welcome).findViewById(R.id.margedContainer).getLayoutParams();
        assertEquals(0, noAds.bottomMargin);

        // Daily reward: approve claims the reward and then closes; decline only closes.
        int[] claims = {0};
        DailyRewardPanel reward = new DailyRewardPanel(welcome, () -> claims[0]++);
        // Opened with state 7, and closing it brings the panel state back to 1.
        welcome.openPanel(reward, 7);
        // Confetti starts on the first layout only (the rain is endless, so the looper is not idled here).
        reward.getViewTreeObserver().dispatchOnGlobalLayout();
        reward.getViewTreeObserver().dispatchOnGlobalLayout();
        // Had the second layout pass started the confetti again, a second child would have
        // appeared here.
        assertEquals(1, ((ViewGroup) reward.findViewById(R.id.confettiContainer)).getChildCount());
        reward.findViewById(R.id.approveBtn).performClick();
        // Approve runs the claim callback exactly once before the panel closes.
        assertEquals(1, claims[0]);
        assertEquals(1, welcome.panelState);
        assertNull(reward.getParent());
        DailyRewardPanel declined = new DailyRewardPanel(welcome, () -> claims[0]++);
        welcome.openPanel(declined, 7);
        declined.findViewById(R.id.declineBtn).performClick();
        // Decline closes the panel without calling the callback, so the shared count stays at 1.
        assertEquals(1, claims[0]);
        assertEquals(1, welcome.panelState);
        assertEquals(Arrays.asList("approve", "decline"), clicks("DailyRewardPanel"));
    }
}
