/*
 * Drives the app's activities under Robolectric and checks what they show, which screen each
 * button or list tap starts and with which extras, and what they write to the shared GameSettings
 * preferences and levels table. Each test starts from setUp, which rebinds the GameSettings and
 * SoundPlayer singletons to the test's application. Helpers then build an activity, idle the main
 * looper, tap a view and read the next started intent through the activity's shadow. Stored values
 * such as the "drd" date, star rows and unlock flags are written before an activity is built or
 * resumed, so the screen finds them when it reads them.
 */
package hai.lior.mazeme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.*;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.events.PanelEvent;
import app.game.GameSettings;
import app.game.SoundPlayer;
import app.panels.*;
import grid.Shape;
import hai.lior.mazeme.Display.MazeBackground;
import maze.*;

/** The screens from welcome to custom level, the daily reward and the sounds; the daily-date rule and the custom-mode lock. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Prefix of every intent extra key; assertScreen and the tests prepend it to names such as
     * GRID, MODE and LEVEL.
     */
    private static final String X = "com.example.mazeme.";
    private final GameSettings settings = GameSettings.INSTANCE;

    @Before
    public void setUp() {
        // The singletons outlive a test's application: start them afresh on this one.
        settings.preferences = null;
        settings.dbHelper = null;
        // -1 makes the star total be read again from the levels table; customModeLock resets it
        // the same way after each insert.
        settings.cachedStars = -1;
        SoundPlayer.INSTANCE.soundPool = null;
        // Must follow the resets above, since the helpers then use settings.preferences, editor
        // and dbHelper.
        settings.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Today's date moved by offset days as yyyyMMdd text, so day(-1) is yesterday; Calendar
     * carries over months and years, so day(-400) is still a real date more than a year back.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and visible; idling the looper then runs what the
        // activity posted during those steps.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    // Not laid out: the daily reward's endless confetti would keep the looper from idling.
    private static MainActivity resumedMain() {
        return Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
    }

    private MainActivity mainMenu() {
        // Marks today's daily reward as already handled so no DailyRewardPanel covers the menu, as
        // dailyDateRule shows for a stored date of today.
        settings.editor.putString("drd", day(0)).apply();
        return start(MainActivity.class, new Intent());
    }

    // The screen a list item tap started for a result (checking its request code), or null.
    private static Intent tap(Activity from, int listId, int position, int requestCode) {
        AdapterView<?> list = from.findViewById(listId);
        // The position doubles as the item id; a tap that shows a panel or a toast instead of
        // starting a screen leaves no intent, and the request code is then not checked.
        list.performItemClick(list.getChildAt(position), position, position);
        IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        if (next == null) return null;
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    private static void assertScreen(Class<?> type, Intent intent, String... extras) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // extras come in pairs of key and expected value, so their count must be even: ("GRID",
        // "HEX") checks that extra X + "GRID" equals "HEX".
        for (int i = 0; i < extras.length; i += 2) assertEquals(extras[i + 1], intent.getStringExtra(X + extras[i]));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private int pref(String key, int defValue) {
        return settings.preferences.getInt(key, defValue);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(Activity a) {
        // The resource id the sound button's drawable was created from, which tells sound_on_icon
        // from sound_off_icon.
        return shadowOf(((ImageButton) a.findViewById(R.id.soundBtn)).getDrawable()).getCreatedFromResId();
    }

    private void saveStars(String mode, int level, int stars) {
        // Columns are the key mode_level, mode, level and stars, so ("DARK", 1, 3) writes the row
        // "DARK_1".
        settings.dbHelper.getWritableDatabase().execSQL("INSERT INTO levels VALUES (?, ?, ?, ?)",
                new Object[]{mode + "_" + level, mode, level, stars});
    }

    @Test
    public void j1WelcomeAndSoundButton() {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        assertTrue(welcome.findViewById(R.id.playBtn).isShown());
        assertEquals(R.drawable.sound_on_icon, icon(welcome));
        // Each tap flips the sound: "se" goes to 0, the player is muted and the icon changes, and
        // a second tap restores "se" 1 and the on icon.
        click(welcome, R.id.soundBtn);
        assertEquals(0, pref("se", -1));
        assertFalse(SoundPlayer.INSTANCE.soundEnabled);
        assertEquals(R.drawable.sound_off_icon, icon(welcome));
        click(welcome, R.id.soundBtn);
        assertEquals(1, pref("se", -1));
        assertEquals(R.drawable.sound_on_icon, icon(welcome));
    }

    @Test
    public void j2WelcomeButtons() {
        settings.editor.putString("drd", day(0)).apply();
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        click(welcome, R.id.playBtn);
        IntentForResult play = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(101, play.requestCode);
        assertScreen(MainActivity.class, play.intent);
        // Settings, info and cart open panels in place, each setting its own panelState (5, 8, 6),
        // while rate starts a market: view intent.
        click(welcome, R.id.settingsBtn);
        assertTrue(welcome.currentPanel instanceof SettingsPanel && welcome.panelState == 5);
        click(welcome, R.id.infoBtn);
        assertTrue(welcome.currentPanel instanceof InfoPanel && welcome.panelState == 8);
        click(welcome, R.id.cartBtn);
        assertTrue(welcome.currentPanel instanceof PurchasePanel && welcome.panelState == 6);
        click(welcome, R.id.rateBtn);
        Intent rate = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=hai.lior.mazeme", rate.getDataString());
    }

    @Test
    public void j4MainMenu() {
        MainActivity main = mainMenu();
        MazeBackground background = main.findViewById(R.id.mazeBackground);
        // The background starts on the RECT grid before any list tap.
        assertTrue(background.board != null && background.gridType == Shape.RECT);
        assertEquals(9, ((AdapterView<?>) main.findViewById(R.id.modesList)).getAdapter().getCount());
        // Item 1 stores "HEX" under "gt" and swaps the background board; the tap starts no screen,
        // so tap returns null.
        tap(main, R.id.gridTypeList, 1, 0);
        assertEquals("HEX", settings.preferences.getString("gt", null));
        assertTrue(background.board instanceof TriangleBoard);
        tap(main, R.id.gridTypeList, 2, 0);
        assertEquals("TRIANGLE", settings.preferences.getString("gt", null));
        assertTrue(background.board instanceof BrickBoard);
        // A fresh menu reads "gt" back, so after the last tap it opens on the TRIANGLE grid.
        assertEquals(Shape.TRIANGLE, ((MazeBackground) mainMenu().findViewById(R.id.mazeBackground)).gridType);
        click(main, R.id.backBtn);
        assertTrue(main.isFinishing());
    }

    @Test
    public void j5ModeChoice() {
        MainActivity main = mainMenu();
        tap(main, R.id.gridTypeList, 1, 0);
        Intent classic = tap(main, R.id.modesList, 0, 103);
        // Classic without a bot is sent as BOT NONE; LevelsActivity turns that into botType 4 and
        // names the mode in its title.
        assertScreen(LevelsActivity.class, classic, "GRID", "HEX", "MODE", "CLASSIC", "BOT", "NONE");
        LevelsActivity levels = start(LevelsActivity.class, classic);
        assertEquals(4, levels.botType);
        assertEquals("Choose a level - Classic", text(levels, R.id.topBarTitle));
        // BOT: the bots panel, then a bot opens the levels screen for BOT with that bot.
        assertNull(tap(main, R.id.modesList, 1, 0));
        assertTrue(main.currentPanel instanceof BotsPanel && main.panelState == 9);
        ((AdapterView<?>) main.currentPanel.findViewById(R.id.botsList)).performItemClick(null, 0, 0);
        Intent bot = shadowOf(main).getNextStartedActivityForResult().intent;
        assertScreen(LevelsActivity.class, bot, "GRID", "HEX", "MODE", "BOT", "BOT", "TREMAUX");
        // Choosing a bot also closes the panel, setting panelState back to 1.
        assertEquals(1, main.panelState);
        // CUSTOM is locked at first: a toast names the lock and nothing opens.
        assertNull(tap(main, R.id.modesList, 8, 0));
        assertEquals("Custom mode unlocks at rank 15", ShadowToast.getTextOfLatestToast());
        settings.putIntPref("persist.unlock_custom", 1);
        // PERSISTENT_ITEM makes the menu re-read the flag, after which item 8 starts
        // CustomLevelActivity with code 102.
        main.onScreenStateChanged(PanelEvent.PERSISTENT_ITEM);
        assertScreen(CustomLevelActivity.class, tap(main, R.id.modesList, 8, 102), "GRID", "HEX");
    }

    @Test
    public void j6LevelsScreen() {
        // With "DARK_lf" 2 and the rows below, tiles read: level 1 won with 3 stars, level 2 with
        // 1, level 3 open without stars, level 4 locked; the CLASSIC row gives DARK's level 3 no
        // stars.
        settings.putIntPref("DARK_lf", 2);
        saveStars("DARK", 1, 3);
        saveStars("DARK", 2, 1);
        saveStars("CLASSIC", 3, 3);
        LevelsActivity levels = start(LevelsActivity.class, new Intent().putExtra(X + "GRID", "RECT")
                .putExtra(X + "MODE", "DARK").putExtra(X + "BOT", "NONE"));
        AdapterView<?> grid = levels.findViewById(R.id.gridFrame);
        // label, stars, lock, star1-3: Visible, Invisible, Gone, - unchecked
        String[] expected = {"VVGVVV", "VVGVII", "VGG---", "GGV---"};
        int[] ids = {R.id.levelLabel, R.id.starsContainer, R.id.levelLock, R.id.star1, R.id.star2, R.id.star3};
        for (int pos = 0; pos < expected.length; pos++) {
            for (int i = 0; i < ids.length; i++) {
                int state = "VIG".indexOf(expected[pos].charAt(i)) * 4;
                if (state >= 0) assertEquals("level " + (pos + 1), state, grid.getChildAt(pos).findViewById(ids[i]).getVisibility());
            }
        }
        assertEquals("3", ((TextView) grid.getChildAt(2).findViewById(R.id.levelLabel)).getText());
        // A locked level does nothing; the next one starts the game.
        assertNull(tap(levels, R.id.gridFrame, 3, 0));
        Intent game = tap(levels, R.id.gridFrame, 2, 104);
        assertScreen(GameActivity.class, game, "GRID", "RECT", "BOT", "NONE");
        // Tile position plus one is the level: tile 2 starts level 3, with MODES holding only DARK
        // and CUSTOM false.
        assertEquals(3, game.getIntExtra(X + "LEVEL", 0));
        assertArrayEquals(new String[]{"DARK"}, game.getStringArrayExtra(X + "MODES"));
        assertFalse(game.getBooleanExtra(X + "CUSTOM", true));
        // Coming back after a win refreshes the unlocked level.
        settings.putIntPref("DARK_lf", 3);
        // Calling onResume directly re-reads "DARK_lf", moving lastWonLevel from 2 to 3 without
        // restarting the screen.
        levels.onResume();
        assertEquals(3, levels.lastWonLevel);
        click(levels, R.id.backBtn);
        assertTrue(levels.isFinishing());
    }

    @Test
    public void j7CustomLevel() {
        CustomLevelActivity custom = start(CustomLevelActivity.class, new Intent().putExtra(X + "GRID", "HEX"));
        // With nothing stored the bar shows 10 levels, and the label follows each progress change.
        assertEquals("10", text(custom, R.id.levelsSelected));
        SeekBar bar = custom.findViewById(R.id.levelsSeekBar);
        bar.setProgress(0);
        assertEquals("1", text(custom, R.id.levelsSelected));
        bar.setProgress(7);
        // setProgress does not fire onStopTrackingTouch, so the test calls it by hand to store the
        // level under "cl".
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(7, pref("cl", 0));
        AdapterView<?> modes = custom.findViewById(R.id.modesList);
        for (int pos : new int[]{0, 1}) { // ENEMIES, DARK
            CheckBox box = modes.getChildAt(pos).findViewById(R.id.modeCheckbox);
            // setPressed(true) makes isPressed() true during the click, as during a user's tap;
            // positions 0 and 1 tick ENEMIES and DARK.
            box.setPressed(true);
            box.performClick();
        }
        // Ticking DARK stores 1 under "DARK_cm".
        assertEquals(1, pref("DARK_cm", 0));
        click(custom, R.id.playBtn);
        Intent game = shadowOf(custom).getNextStartedActivityForResult().intent;
        assertScreen(GameActivity.class, game, "GRID", "HEX", "BOT", "NONE");
        assertTrue(game.getBooleanExtra(X + "CUSTOM", false));
        assertEquals(7, game.getIntExtra(X + "LEVEL", 0));
        // The ticked modes go out in list order, ENEMIES then DARK, with the stored level 7 and
        // CUSTOM true.
        assertArrayEquals(new String[]{"ENEMIES", "DARK"}, game.getStringArrayExtra(X + "MODES"));
        // The level and the ticks are read back on the next visit.
        CustomLevelActivity again = start(CustomLevelActivity.class, new Intent().putExtra(X + "GRID", "RECT"));
        assertEquals("7", text(again, R.id.levelsSelected));
        // Ticks saved on the HEX visit come back on a RECT visit: item 1 (DARK) ticked, item 2
        // not.
        assertTrue(again.modesAdapter.items.get(1).enabled && !again.modesAdapter.items.get(2).enabled);
        click(again, R.id.backBtn);
        assertTrue(again.isFinishing());
    }

    @Test
    public void j13DailyReward() {
        MainActivity main = resumedMain();
        // With no "drd" stored yet, resuming the menu shows the reward panel at once and stores
        // today's date.
        assertTrue(main.currentPanel instanceof DailyRewardPanel && main.panelState == 7);
        assertEquals(day(0), settings.preferences.getString("drd", null));
        main.currentPanel.findViewById(R.id.approveBtn).performClick();
        // Approving adds one hint and closes the panel, setting panelState to 1.
        assertEquals(1, settings.getHintCount());
        assertEquals(1, main.panelState);
        assertNull(resumedMain().currentPanel); // same day
        // Yesterday's date brings the panel back; declining closes it and leaves the hint count at
        // 1.
        settings.editor.putString("drd", day(-1)).apply();
        MainActivity next = resumedMain();
        next.currentPanel.findViewById(R.id.declineBtn).performClick();
        assertNull(next.currentPanel);
        assertEquals(1, settings.getHintCount());
    }

    @Test
    public void j15SoundAndAnalytics() {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(welcome);
        // Events logged while the screen started are dropped, so index 0 is the info tap.
        analytics.events.clear();
        click(welcome, R.id.infoBtn);
        assertTrue(shadowOf(SoundPlayer.INSTANCE.soundPool).wasResourcePlayed(R.raw.button_click));
        assertEquals("button_click", analytics.events.get(0).first);
        Bundle event = analytics.events.get(0).second;
        // The event's name is the button and its location the activity's simple class name.
        assertEquals("info/WelcomeActivity", event.getString("name") + "/" + event.getString("location"));
        click(welcome, R.id.soundBtn);
        // Clears the sound button's own click from the record, so only the muted info tap is
        // checked.
        shadowOf(SoundPlayer.INSTANCE.soundPool).clearPlayed();
        click(welcome, R.id.infoBtn);
        assertFalse(shadowOf(SoundPlayer.INSTANCE.soundPool).wasResourcePlayed(R.raw.button_click));
        start(WelcomeActivity.class, new Intent()); // the stored setting holds on the next start
        assertFalse(SoundPlayer.INSTANCE.soundEnabled);
    }

    @Test
    public void dailyDateRule() {
        for (String stored : new String[]{day(-1), day(-400), "garbage", "", day(0), day(1)}) {
            settings.editor.putString("drd", stored).apply();
            // Only today or tomorrow hold the panel back; a past date or a string that is not a
            // date counts as a new day.
            boolean newDay = !stored.equals(day(0)) && !stored.equals(day(1));
            assertEquals(stored, newDay, resumedMain().currentPanel instanceof DailyRewardPanel);
        }
    }

    @Test
    public void customModeLock() {
        MainActivity main = mainMenu();
        assertFalse(main.modesAdapter.customItem.enabled);
        // 627 stars give rank 14 and 630 rank 15, which unlocks CUSTOM when the menu comes back.
        for (int level = 1; level <= 210; level++) {
            saveStars("CLASSIC", level, 3);
            // Resetting the cache before each onResume makes the menu count the newly inserted
            // row.
            settings.cachedStars = -1;
            main.onResume();
            // Each level adds 3 stars, so level 209 gives 627 (rank 14) and level 210 gives 630
            // (rank 15); the lock must stay closed until exactly that row.
            assertEquals(level == 210, main.modesAdapter.customItem.enabled);
        }
        // Either bought flag unlocks it without stars.
        for (String flag : new String[]{"persist.unlock_custom", "persist.no_ads_and_unlock_custom"}) {
            // Each flag is tried from scratch: rows, cached total and all preferences are cleared,
            // so the menu is locked again before the flag is set.
            settings.dbHelper.getWritableDatabase().delete("levels", null, null);
            settings.cachedStars = -1;
            settings.editor.clear().apply();
            assertFalse(mainMenu().modesAdapter.customItem.enabled);
            settings.putIntPref(flag, 1);
            assertTrue(flag, mainMenu().modesAdapter.customItem.enabled);
        }
    }
}
