package hai.lior.mazeme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.game.GameSettings;
import app.game.SoundPlayer;
import app.panels.BotsPanel;
import app.panels.DailyRewardPanel;
import app.panels.InfoPanel;
import app.panels.PurchasePanel;
import app.panels.SettingsPanel;
import hai.lior.mazeme.Display.MazeBackground;
import maze.BrickBoard;
import maze.TriangleBoard;

/** Issue 6, the screens: J1, J2, J4 to J7, J13, J15, then the daily-date rule and the custom-mode lock. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final GameSettings settings = GameSettings.INSTANCE;

    @Before
    public void setUp() {
        // The singletons outlive a test's application: start them afresh on this one.
        settings.preferences = null;
        settings.editor = null;
        settings.dbHelper = null;
        settings.cachedStars = -1;
        SoundPlayer.INSTANCE.soundPool = null;
        settings.init(RuntimeEnvironment.getApplication());
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps an item of a list view and returns the screen started for a result, checking its request code. */
    private static Intent tap(Activity from, int listId, int position, int requestCode) {
        AdapterView<?> list = from.findViewById(listId);
        list.performItemClick(list.getChildAt(position), position, position);
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        if (next == null) return null;
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    private MainActivity mainMenu() {
        settings.editor.putString("drd", day(0)).apply();
        return start(MainActivity.class, new Intent());
    }

    private void saveStars(String mode, int level, int stars) {
        ContentValues values = new ContentValues();
        values.put("id", mode + "_" + level);
        values.put("mode", mode);
        values.put("level", level);
        values.put("stars", stars);
        settings.dbHelper.getWritableDatabase().insert("levels", null, values);
    }

    @Test
    public void j1WelcomeStartsAndSoundButtonFlips() {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        assertTrue(welcome.findViewById(R.id.playBtn).isShown());
        ImageButton sound = welcome.findViewById(R.id.soundBtn);
        assertEquals(R.drawable.sound_on_icon, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertEquals(0, settings.preferences.getInt("se", -1));
        assertFalse(SoundPlayer.INSTANCE.soundEnabled);
        assertEquals(R.drawable.sound_off_icon, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertEquals(1, settings.preferences.getInt("se", -1));
        assertEquals(R.drawable.sound_on_icon, shadowOf(sound.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void j2WelcomeButtons() {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        welcome.findViewById(R.id.playBtn).performClick();
        ShadowActivity.IntentForResult play = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(101, play.requestCode);
        assertEquals(MainActivity.class.getName(), play.intent.getComponent().getClassName());
        assertTrue(start(MainActivity.class, play.intent).findViewById(R.id.modesList).isShown());

        welcome.findViewById(R.id.settingsBtn).performClick();
        assertTrue(welcome.currentPanel instanceof SettingsPanel && welcome.panelState == 5);
        welcome.findViewById(R.id.infoBtn).performClick();
        assertTrue(welcome.currentPanel instanceof InfoPanel && welcome.panelState == 8);
        welcome.findViewById(R.id.cartBtn).performClick();
        assertTrue(welcome.currentPanel instanceof PurchasePanel && welcome.panelState == 6);
        assertTrue(welcome.currentPanel.isShown());

        welcome.findViewById(R.id.rateBtn).performClick();
        Intent rate = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=hai.lior.mazeme", rate.getDataString());
    }

    @Test
    public void j4MainMenuGridTypesAndModes() {
        MainActivity main = mainMenu();
        MazeBackground background = main.findViewById(R.id.mazeBackground);
        assertTrue(background.board != null && background.gridType == grid.Shape.RECT);
        assertEquals(9, ((AdapterView<?>) main.findViewById(R.id.modesList)).getAdapter().getCount());

        tap(main, R.id.gridTypeList, 1, 0);
        assertEquals("HEX", settings.preferences.getString("gt", null));
        assertTrue(background.board instanceof TriangleBoard);
        tap(main, R.id.gridTypeList, 2, 0);
        assertEquals("TRIANGLE", settings.preferences.getString("gt", null));
        assertTrue(background.board instanceof BrickBoard);
        assertEquals(grid.Shape.TRIANGLE, background.gridType);

        // A new visit starts with the stored shape selected and drawn.
        MainActivity again = mainMenu();
        assertEquals(grid.Shape.TRIANGLE, ((MazeBackground) again.findViewById(R.id.mazeBackground)).gridType);

        main.findViewById(R.id.backBtn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void j5ModeChoice() {
        MainActivity main = mainMenu();
        tap(main, R.id.gridTypeList, 1, 0);

        Intent classic = tap(main, R.id.modesList, 0, 103);
        assertEquals(LevelsActivity.class.getName(), classic.getComponent().getClassName());
        assertEquals("HEX", classic.getStringExtra("com.example.mazeme.GRID"));
        assertEquals("CLASSIC", classic.getStringExtra("com.example.mazeme.MODE"));
        LevelsActivity levels = start(LevelsActivity.class, classic);
        assertEquals(4, levels.botType);
        assertEquals("Choose a level - Classic", ((TextView) levels.findViewById(R.id.topBarTitle)).getText().toString());

        // BOT: the bots panel, then a bot opens the levels screen for BOT with that bot.
        assertNull(tap(main, R.id.modesList, 1, 0));
        assertTrue(main.currentPanel instanceof BotsPanel && main.panelState == 9);
        AdapterView<?> bots = main.currentPanel.findViewById(R.id.botsList);
        bots.performItemClick(null, 0, 0);
        Intent bot = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("BOT", bot.getStringExtra("com.example.mazeme.MODE"));
        assertEquals("TREMAUX", bot.getStringExtra("com.example.mazeme.BOT"));
        assertEquals("HEX", bot.getStringExtra("com.example.mazeme.GRID"));
        assertEquals(1, main.panelState);
        assertEquals(2, start(LevelsActivity.class, bot).botType);

        // CUSTOM is locked at first: a toast names the lock and nothing opens.
        assertNull(tap(main, R.id.modesList, 8, 0));
        assertEquals("Custom mode unlocks at rank 15", ShadowToast.getTextOfLatestToast());
        settings.putIntPref("persist.unlock_custom", 1);
        main.onScreenStateChanged(app.events.PanelEvent.PERSISTENT_ITEM);
        Intent custom = tap(main, R.id.modesList, 8, 102);
        assertEquals(CustomLevelActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals("HEX", custom.getStringExtra("com.example.mazeme.GRID"));
    }

    @Test
    public void j6LevelsScreenShowsProgressAndLocks() {
        settings.putIntPref("DARK_lf", 2);
        saveStars("DARK", 1, 3);
        saveStars("DARK", 2, 1);
        saveStars("CLASSIC", 3, 3);
        Intent intent = new Intent().putExtra("com.example.mazeme.GRID", "RECT")
                .putExtra("com.example.mazeme.MODE", "DARK").putExtra("com.example.mazeme.BOT", "NONE");
        LevelsActivity levels = start(LevelsActivity.class, intent);
        AdapterView<?> grid = levels.findViewById(R.id.gridFrame);
        int[][] expected = {
                // label, stars container, lock, star1..star3 (-1: not checked)
                {View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE},
                {View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE},
                {View.VISIBLE, View.GONE, View.GONE, -1, -1, -1},
                {View.GONE, View.GONE, View.VISIBLE, -1, -1, -1}};
        int[] ids = {R.id.levelLabel, R.id.starsContainer, R.id.levelLock, R.id.star1, R.id.star2, R.id.star3};
        for (int pos = 0; pos < expected.length; pos++) {
            View row = grid.getChildAt(pos);
            for (int i = 0; i < ids.length; i++) {
                if (expected[pos][i] >= 0) assertEquals("level " + (pos + 1), expected[pos][i], row.findViewById(ids[i]).getVisibility());
            }
        }
        assertEquals("3", ((TextView) grid.getChildAt(2).findViewById(R.id.levelLabel)).getText().toString());

        // A locked level does nothing; the next one starts the game.
        assertNull(tap(levels, R.id.gridFrame, 3, 0));
        Intent game = tap(levels, R.id.gridFrame, 2, 104);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(3, game.getIntExtra("com.example.mazeme.LEVEL", 0));
        assertArrayEquals(new String[]{"DARK"}, game.getStringArrayExtra("com.example.mazeme.MODES"));
        assertEquals("RECT", game.getStringExtra("com.example.mazeme.GRID"));
        assertFalse(game.getBooleanExtra("com.example.mazeme.CUSTOM", true));
        assertEquals("NONE", game.getStringExtra("com.example.mazeme.BOT"));

        // Coming back after a win refreshes the unlocked level.
        settings.putIntPref("DARK_lf", 3);
        levels.onResume();
        assertEquals(3, levels.levelIndex);
        levels.findViewById(R.id.backBtn).performClick();
        assertTrue(levels.isFinishing());
    }

    @Test
    public void j7CustomLevelScreen() {
        CustomLevelActivity custom = start(CustomLevelActivity.class, new Intent().putExtra("com.example.mazeme.GRID", "HEX"));
        TextView selected = custom.findViewById(R.id.levelsSelected);
        assertEquals("10", selected.getText().toString());
        SeekBar bar = custom.findViewById(R.id.levelsSeekBar);
        bar.setProgress(0);
        assertEquals("1", selected.getText().toString());
        bar.setProgress(7);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(7, settings.preferences.getInt("cl", 0));

        AdapterView<?> modes = custom.findViewById(R.id.modesList);
        for (int pos : new int[]{0, 1}) { // ENEMIES, DARK
            CheckBox box = modes.getChildAt(pos).findViewById(R.id.modeCheckbox);
            box.setPressed(true);
            box.performClick();
        }
        assertEquals(1, settings.preferences.getInt("DARK_cm", 0));

        custom.findViewById(R.id.playBtn).performClick();
        ShadowActivity.IntentForResult game = shadowOf(custom).getNextStartedActivityForResult();
        assertEquals(GameActivity.class.getName(), game.intent.getComponent().getClassName());
        assertTrue(game.intent.getBooleanExtra("com.example.mazeme.CUSTOM", false));
        assertEquals(7, game.intent.getIntExtra("com.example.mazeme.LEVEL", 0));
        assertArrayEquals(new String[]{"ENEMIES", "DARK"}, game.intent.getStringArrayExtra("com.example.mazeme.MODES"));
        assertEquals("HEX", game.intent.getStringExtra("com.example.mazeme.GRID"));

        // The ticks and the level are read back on the next visit.
        CustomLevelActivity again = start(CustomLevelActivity.class, new Intent().putExtra("com.example.mazeme.GRID", "RECT"));
        assertEquals("7", ((TextView) again.findViewById(R.id.levelsSelected)).getText().toString());
        assertTrue(again.modesAdapter.items.get(1).enabled);
        assertFalse(again.modesAdapter.items.get(2).enabled);
        again.findViewById(R.id.backBtn).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void j13DailyRewardGrantsAHintOncePerDay() {
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(main.currentPanel instanceof DailyRewardPanel && main.panelState == 7);
        assertEquals(day(0), settings.preferences.getString("drd", null));
        main.currentPanel.findViewById(R.id.approveBtn).performClick();
        assertEquals(1, settings.getHintCount());
        assertEquals(1, main.panelState);

        // Same day: no panel on the next visit.
        assertNull(start(MainActivity.class, new Intent()).currentPanel);

        // Decline only closes.
        settings.editor.putString("drd", day(-1)).apply();
        MainActivity next = start(MainActivity.class, new Intent());
        next.currentPanel.findViewById(R.id.declineBtn).performClick();
        assertNull(next.currentPanel);
        assertEquals(1, settings.getHintCount());
    }

    @Test
    public void j15SoundsFollowTheSettingAndEventsReachAnalytics() {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(welcome);
        analytics.events.clear();
        welcome.findViewById(R.id.infoBtn).performClick();
        assertTrue(shadowOf(SoundPlayer.INSTANCE.soundPool).wasResourcePlayed(R.raw.button_click));
        Pair<String, Bundle> event = analytics.events.get(analytics.events.size() - 1);
        assertEquals("button_click", event.first);
        assertEquals("info", event.second.getString("name"));
        assertEquals("WelcomeActivity", event.second.getString("location"));

        welcome.findViewById(R.id.soundBtn).performClick();
        shadowOf(SoundPlayer.INSTANCE.soundPool).clearPlayed();
        welcome.findViewById(R.id.infoBtn).performClick();
        assertFalse(shadowOf(SoundPlayer.INSTANCE.soundPool).wasResourcePlayed(R.raw.button_click));

        // The stored setting holds on the next start.
        start(WelcomeActivity.class, new Intent());
        assertFalse(SoundPlayer.INSTANCE.soundEnabled);
    }

    @Test
    public void dailyDateRule() {
        String[][] cases = {{day(-1), "yes"}, {day(-400), "yes"}, {"garbage", "yes"}, {day(0), "no"}, {day(1), "no"}};
        for (String[] c : cases) {
            settings.editor.putString("drd", c[0]).apply();
            MainActivity main = start(MainActivity.class, new Intent());
            assertEquals(c[0], "yes".equals(c[1]), main.currentPanel instanceof DailyRewardPanel);
            // Close it: an endless confetti rain left running keeps the next screen's looper from idling.
            if (main.currentPanel != null) main.currentPanel.findViewById(R.id.declineBtn).performClick();
        }
    }

    @Test
    public void customModeLock() {
        MainActivity main = mainMenu();
        assertFalse(main.modesAdapter.customItem.enabled);
        // 627 stars give rank 14 and 630 rank 15, which unlocks CUSTOM when the menu comes back.
        for (int level = 1; level <= 209; level++) saveStars("CLASSIC", level, 3);
        settings.cachedStars = -1;
        main.onResume();
        assertFalse(main.modesAdapter.customItem.enabled);
        saveStars("CLASSIC", 210, 3);
        settings.cachedStars = -1;
        main.onResume();
        assertTrue(main.modesAdapter.customItem.enabled);

        // Either bought flag unlocks it without stars.
        for (String flag : new String[]{"persist.unlock_custom", "persist.no_ads_and_unlock_custom"}) {
            settings.dbHelper.getWritableDatabase().delete("levels", null, null);
            settings.cachedStars = -1;
            settings.editor.clear().putString("drd", day(0)).apply();
            assertFalse(mainMenu().modesAdapter.customItem.enabled);
            settings.putIntPref(flag, 1);
            assertTrue(flag, mainMenu().modesAdapter.customItem.enabled);
        }
    }
}
