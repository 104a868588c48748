/*
 * Checks with Robolectric that the resources match what the app code looks up. LAYOUTS pairs each
 * layout with the ids found in it and their cast classes; the first test inflates each layout and
 * checks ids, types, arrow pads, panel margins and the levels item attribute. The other tests move
 * between screens through the launcher's intents, open menu and game panels, and check the raw
 * sounds' WAV headers and the enemy bitmap. skipDailyReward stores today's date under drd before
 * those tests build activities, and start builds each activity from its intent, then idles the
 * looper.
 */
package hai.lior.mazeme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.game.GameSettings;
import app.maze.BaseLevel;
import app.panels.BasePanel;
import app.panels.BotsPanel;
import app.panels.DailyRewardPanel;
import app.panels.EndGamePanel;
import app.panels.HintsPanel;
import app.panels.InfoPanel;
import app.panels.PausePanel;
import app.panels.PurchasePanel;
import app.panels.SettingsPanel;
import app.ui.GameExitCallback;
import app.ui.MainExitCallback;
import game.core.MazeDimensions;
import grid.Shape;
import hai.lior.mazeme.Display.ArrowControllerView;
import hai.lior.mazeme.Display.LevelsItem;
import launcher.GameLauncher;
import modes.Modifier;

/** The manifest and every resource the code uses (layouts with their ids, values, sounds, bitmaps). */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Each layout, then the ids the code finds in it with the class it casts to (View when none). */
    private static final String[] LAYOUTS = {
        "welcome_activity paddedLayout soundBtn=ImageButton playBtn settingsBtn infoBtn cartBtn rateBtn",
        "main_activity paddedContainer mazeBackground=Display.MazeBackground gridTypeList=GridView modesList=GridView backBtn=ImageButton",
        "levels_activity paddedContainer topBarTitle=TextView gridFrame=GridView backBtn=ImageButton",
        "custom_level_activity paddedLayout modesList=ListView levelsSeekBar=SeekBar levelsSelected=TextView playBtn=Button backBtn=ImageButton",
        "game_activity gameLayoutContainer=ConstraintLayout gameSurfaceView=Display.GameSurfaceView"
            + " gameControllerView=Display.GameControllerView gameArrowsControllerView=Display.GameArrowsControllerView"
            + " rectControls=RelativeLayout hexControls=RelativeLayout triControls=RelativeLayout pauseButton hintsButton"
            + " topBarTitle=TextView levelNumber=TextView levelBackground=ImageView",
        "bots_panel botsList=GridView backBtn=ImageButton",
        "daily_reward_panel declineBtn approveBtn confettiContainer=FrameLayout",
        "game_end_panel backToMenuBtn=Button nextLevelBtn=Button tryAgainBtn=Button regenerateBtn=Button previewBtn=ImageButton"
            + " panelContainer=ConstraintLayout contentContainer=LinearLayout confettiContainer=FrameLayout panelTitle=TextView"
            + " rankValue=TextView rankProgressBar=ProgressBar rankContainer star1Below star1Front star2Below star2Front"
            + " star3Below star3Front rankStarContainer starBelow",
        "game_pause_panel backToMenuBtn resumeBtn tryAgainBtn swipeBtn clickBtn swipeBtnIcon=ImageView clickBtnIcon=ImageView",
        "hints_panel declineBtn approveBtn=Button amountText=TextView usedText=TextView messageText=TextView"
            + " messageSubText=TextView rewardHint=LinearLayout",
        "info_panel margedContainer backBtn=ImageButton",
        "purchase_panel margedContainer purchaseList=ListView noOffersMessage hintsCount=TextView backBtn=ImageButton",
        "settings_panel privacyBtn supportBtn rateBtn swipeBtn clickBtn swipeBtnIcon=ImageView clickBtnIcon=ImageView backBtn=ImageButton",
        "grid_type_item icon=ImageView text=TextView",
        "mode_item modeName=TextView modeIcon=ImageView",
        "mode_checkbox_item modeCheckbox=CheckBox",
        "levels_item levelLabel=TextView levelLock=ImageView starsContainer=LinearLayout star1=ImageView star2=ImageView"
            + " star3=ImageView backgroundFrame=FrameLayout",
        "purchase_item name=TextView price=TextView icon=ImageView",
    };

    /**
     * Reads a static int of a generated R class by name, so res(R.id.class, "playBtn") equals
     * R.id.playBtn; an unknown name throws NoSuchFieldException and the test fails.
     */
    private static int res(Class<?> type, String name) throws Exception {
        return type.getField(name).getInt(null);
    }

    private static Class<?> viewClass(String name) throws ClassNotFoundException {
        // Display.-prefixed names resolve under this package and ConstraintLayout under androidx;
        // View must be caught before the android.widget fallback, which has no View class.
        if (name.startsWith("Display.")) return Class.forName("hai.lior.mazeme." + name);
        if (name.equals("ConstraintLayout")) return Class.forName("androidx.constraintlayout.widget.ConstraintLayout");
        if (name.equals("View")) return View.class;
        return Class.forName("android.widget." + name);
    }

    @Test
    public void everyLayoutHoldsTheViewsTheCodeFindsInIt() throws Exception {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (String line : LAYOUTS) {
            String[] parts = line.split(" ");
            // A throwaway FrameLayout gives the root its layout params without attaching it, which
            // the margedContainer check below relies on.
            View root = inflater.inflate(res(R.layout.class, parts[0]), new FrameLayout(activity), false);
            for (int i = 1; i < parts.length; i++) {
                // The appended "=View" supplies a default: "playBtn" splits to [playBtn, View],
                // while "soundBtn=ImageButton" splits to [soundBtn, ImageButton, View] and only
                // the first two are read.
                String[] idAndClass = (parts[i] + "=View").split("=");
                View view = root.findViewById(res(R.id.class, idAndClass[0]));
                assertNotNull(parts[0] + " lacks " + idAndClass[0], view);
                // isInstance also accepts subclasses of the named class.
                assertTrue(parts[0] + ": " + idAndClass[0] + " is a " + view.getClass().getSimpleName(),
                        viewClass(idAndClass[1]).isInstance(view));
            }
            if (parts[0].equals("game_activity")) {
                // The 16 arrows sit in the pad of their shape, inside the arrows controller view.
                View arrows = root.findViewById(R.id.gameArrowsControllerView);
                // Each id is the shape prefix plus a direction, for example hex plus NorthWest
                // gives hexNorthWest; 4 + 6 + 6 gives the 16 arrows.
                String[][] pads = {{"rect", "North", "South", "West", "East"},
                        {"hex", "North", "South", "NorthWest", "NorthEast", "SouthWest", "SouthEast"},
                        {"tri", "North", "South", "NorthWest", "NorthEast", "SouthWest", "SouthEast"}};
                for (String[] pad : pads) {
                    View group = arrows.findViewById(res(R.id.class, pad[0] + "Controls"));
                    for (int i = 1; i < pad.length; i++) {
                        assertTrue(pad[0] + pad[i], group.findViewById(res(R.id.class, pad[0] + pad[i])) instanceof ArrowControllerView);
                    }
                }
            }
            // Only panels with a margedContainer are checked, and its params must carry margins.
            if (parts[0].endsWith("_panel") && root.findViewById(R.id.margedContainer) != null) {
                assertTrue(root.findViewById(R.id.margedContainer).getLayoutParams() instanceof ViewGroup.MarginLayoutParams);
            }
            if (parts[0].equals("levels_item")) {
                // The attribute LevelsItem reads through app.ui.ResourceIds gives the extra height below the square.
                assertTrue(root instanceof LevelsItem);
                // Reads the extraHeight field directly; it must be positive once the layout is
                // inflated.
                assertTrue("extraHeight not read", ((LevelsItem) root).extraHeight > 0);
            }
        }
    }

    @Test
    public void everyScreenOpensWithTheExtrasItsLauncherGives() throws Exception {
        skipDailyReward();
        GameSettings.INSTANCE.setControllerType(2); // arrow buttons, so the arrow pads get bound
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Robolectric records the started intent rather than launching it, so start builds the
        // next screen from that intent.
        welcome.findViewById(R.id.playBtn).performClick();
        MainActivity main = (MainActivity) start(shadowOf(welcome).getNextStartedActivity());
        // getChildCount counts only item views the grid has laid out, so these counts hold only
        // while every item fits on the test screen.
        assertEquals(3, ((GridView) main.findViewById(R.id.gridTypeList)).getChildCount());
        assertEquals(9, ((GridView) main.findViewById(R.id.modesList)).getChildCount());

        GameLauncher.startMode(main, Shape.HEX, Modifier.ENEMIES, 4);
        // getNextStartedActivity removes the intent it returns; the cast checks that startMode
        // opened LevelsActivity.
        LevelsActivity levels = (LevelsActivity) start(shadowOf(main).getNextStartedActivity());
        assertTrue(((GridView) levels.findViewById(R.id.gridFrame)).getChildCount() > 0);

        // Built by hand with the extra key and TRIANGLE grid that CustomLevelActivity reads.
        Intent custom = new Intent(main, CustomLevelActivity.class).putExtra("com.example.mazeme.GRID", "TRIANGLE");
        Activity customLevel = start(custom);
        // The selected count shown must equal the stored cl preference, or 10 when none is stored.
        assertEquals("" + GameSettings.INSTANCE.preferences.getInt("cl", 10),
                ((TextView) customLevel.findViewById(R.id.levelsSelected)).getText().toString());

        int[] pads = {R.id.rectControls, R.id.hexControls, R.id.triControls};
        // pads are indexed by Shape ordinal, so this requires Shape's declaration order to be
        // rect, hex, then tri.
        for (Shape shape : Shape.values()) {
            // Each game starts from the same levels activity, and each recorded intent is taken
            // once before the next shape starts.
            GameLauncher.startGame(levels, 1, new String[]{"CLASSIC"}, shape, false, 4);
            GameActivity game = (GameActivity) start(shadowOf(levels).getNextStartedActivity());
            assertNotNull(shape + " level not built", game.gameState);
            // A positive height shows the surface view was laid out by setup.
            assertTrue(game.findViewById(R.id.gameSurfaceView).getHeight() > 0);
            for (int i = 0; i < pads.length; i++) {
                assertEquals(shape + " pad " + i, i == shape.ordinal() ? View.VISIBLE : View.GONE,
                        game.findViewById(pads[i]).getVisibility());
            }
        }
    }

    /** The daily reward panel rains confetti without end, which keeps Robolectric's looper from going idle. */
    private static void skipDailyReward() {
        GameSettings.INSTANCE.init(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the date is stored before the next activity reads the
        // preferences.
        GameSettings.INSTANCE.editor.putString("drd", new SimpleDateFormat("yyyyMMdd").format(new Date())).commit();
    }

    @Test
    public void everyPanelOpens() throws Exception {
        skipDailyReward();
        // Built directly from an intent, without going through the welcome screen.
        MainActivity main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        BasePanel[] menuPanels = {new SettingsPanel(main), new InfoPanel(main), new PurchasePanel(main),
                new BotsPanel(main, Shape.HEX)};
        for (BasePanel panel : menuPanels) {
            main.openPanel(panel, 5);
            ShadowLooper.idleMainLooper();
            // Uses the panel's tag as the failure message; a panel passes when it has children and
            // is shown.
            assertTrue(panel.tag, panel.getChildCount() > 0 && panel.isShown());
        }
        Intent intent = new Intent(main, GameActivity.class).putExtra("com.example.mazeme.GRID", "RECT")
                .putExtra("com.example.mazeme.MODES", new String[]{"CLASSIC"}).putExtra("com.example.mazeme.BOT", "NONE");
        GameActivity game = (GameActivity) start(intent);
        BasePanel[] gamePanels = {new PausePanel(game),
                new HintsPanel(game, ((BaseLevel) game.gameState).hintPath, true, new GameExitCallback(game)),
                new EndGamePanel(game, false, 0, new MazeDimensions(10), new MazeDimensions(10))};
        for (BasePanel panel : gamePanels) {
            game.openPanel(panel, 2);
            ShadowLooper.idleMainLooper();
            assertTrue(panel.tag, panel.getChildCount() > 0 && panel.isShown());
        }
        assertEquals(main.getString(R.string.menu_end_title_lost),
                ((TextView) gamePanels[2].findViewById(R.id.panelTitle)).getText().toString());
        // The two panels with confetti are opened last and the looper is not idled after them.
        main.openPanel(new DailyRewardPanel(main, new MainExitCallback(main)), 7);
        EndGamePanel won = new EndGamePanel(game, true, 3, new MazeDimensions(10), new MazeDimensions(40));
        game.openPanel(won, 3);
        assertEquals(main.getString(R.string.menu_end_title_won), ((TextView) won.findViewById(R.id.panelTitle)).getText().toString());
        // approveBtn is found through main's view tree, so the daily reward panel must be attached
        // to main's window.
        assertTrue(main.findViewById(R.id.approveBtn).isShown() && won.findViewById(R.id.nextLevelBtn).isShown());
    }

    @Test
    public void soundsAreWavFilesAndTheEnemyIsABitmap() throws Exception {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Field[] sounds = R.raw.class.getFields();
        // Counts the R.raw fields, so adding or removing a sound breaks this number.
        assertEquals(11, sounds.length);
        for (Field sound : sounds) {
            // A WAV file begins with RIFF, then a four-byte size, then WAVE, which makes 12 bytes.
            byte[] head = new byte[12];
            try (InputStream in = activity.getResources().openRawResource(sound.getInt(null))) {
                // A single read may return fewer bytes than asked; this requires all 12 at once.
                assertEquals(12, in.read(head));
            }
            // ISO-8859-1 maps each byte to one character, so the text is exactly 12 characters
            // long.
            String text = new String(head, "ISO-8859-1");
            assertTrue(sound.getName(), text.startsWith("RIFF") && text.endsWith("WAVE"));
        }
        // decodeResource returns null for a resource that cannot be decoded as a bitmap, which the
        // next line rejects.
        Bitmap enemy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.enemy);
        assertTrue(enemy != null && enemy.getWidth() > 0);
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Unlike LaunchApp's start, this idles without a time argument, which is why the confetti
        // panels are opened last and not idled after.
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
