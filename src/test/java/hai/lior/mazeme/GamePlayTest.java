/*
 * Plays whole games in GameActivity under Robolectric. Each test launches the activity from the
 * intent GameLauncher builds, drives it through view clicks, dispatched touch events or direct
 * level calls, and checks the level state, the panel state and what GameSettings stores. The main
 * looper runs only through explicit idle calls, so frames and delayed work happen only when the
 * test advances time. fresh resets the settings, sound and reward singletons before each test.
 * until pumps update calls and 17 ms frames in a bounded loop, and walk follows the hint path one
 * move at a time, through the arrow pad or a swipe.
 */
package hai.lior.mazeme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import app.game.*;
import app.maze.*;
import board.CellView;
import game.layer.*;
import game.sprite.*;
import grid.Shape;
import hai.lior.mazeme.Display.*;
import launcher.GameLauncher;
import maze.Tile;
import modes.Modifier;
import w4.Cell;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
    private final GameSettings gs = GameSettings.INSTANCE;
    /**
     * Reassigned by every start call, so it always drives the lifecycle of the most recently
     * started activity.
     */
    private ActivityController<GameActivity> ctl;

    @Before
    public void fresh() {
        gs.preferences = null;
        gs.dbHelper = null;
        gs.cachedStars = -1;
        // The cached fields are cleared before init, so init starts from the application context
        // with nothing left over from an earlier test.
        gs.init(RuntimeEnvironment.getApplication());
        SoundPlayer.INSTANCE.soundPool = null;
        // Cleared so that a reward used in one test cannot block the reward offered in the next.
        MainThreadTaskHelper.INSTANCE.rewardCooldown = false;
        ShadowChoreographer.setPaused(true);
        // frames run on idleFor only: the end panel's confetti never stops;
    }

    /** Starts the game with the intent GameLauncher builds; the player's steps then take 1 ms. */
    private GameActivity start(Shape shape, int level, boolean custom, int bot, int controls, String... modes) {
        // Stored before launch, so the new activity builds the matching controller view.
        gs.setControllerType(controls);
        // A plain activity to launch from; Robolectric records the intent it starts, and that
        // intent is used to build GameActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GameLauncher.startGame(from, level, modes, shape, custom, bot);
        ctl = Robolectric.buildActivity(GameActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        GameActivity a = ctl.get();
        // Two seconds of looper time let the start-up work that is posted for later run, so the
        // level and its player exist.
        later();
        lvl(a).player.animator.duration = 1;
        // Waits until any moves queued during start-up have played out.
        until(a, () -> lvl(a).player.queue.isEmpty());
        return a;
    }

    private static BaseLevel lvl(GameActivity a) { return (BaseLevel) a.gameState; }
    /**
     * About one frame at 60 frames per second.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)); }
    private static void later() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); }
    private static void click(Activity a, int id) { a.findViewById(id).performClick(); }
    /**
     * Copies only x and y, so player and target overlap on the board without either sprite
     * changing its tile.
     */
    private static void at(Sprite s, Sprite o) { s.bounds.x = o.bounds.x; s.bounds.y = o.bounds.y; }

    private static void until(GameActivity a, BooleanSupplier done) {
        // Each round runs one update, one frame and a real 2 ms sleep, so code that reads the wall
        // clock also moves forward. The loop stops after 20000 rounds, and the assertion below
        // then fails if the condition still does not hold.
        for (int i = 0; i < 20000 && !done.getAsBoolean(); i++) {
            a.gameState.update();
            idle();
            try { Thread.sleep(2); } catch (InterruptedException e) { }
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T> T layer(BaseLevel l, Class<T> c) {
        // Returns the first layer of the class; if there is none, the error names the class that
        // was missing.
        for (Layer x : l.layers) if (c.isInstance(x)) return c.cast(x);
        throw new AssertionError(c);
    }

    private static void touch(View v, float dx, float dy, int... actions) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 300 + dx * i, 300 + dy * i, 0));
    }

    /** Follows the shortest path with arrow buttons or swipes (20 degrees off) until the level is over. */
    private static void walk(GameActivity a, boolean arrows) {
        BaseLevel l = lvl(a);
        ArrayList<Tile> path = new ArrayList<>();
        // The hint path is taken as the route to follow; each step is the tile that comes after
        // the player's current tile in this list.
        for (CellView v : l.hintPath.path) path.add(v.tile);
        while (!l.isOver()) {
            Tile t = l.player.tile.tile;
            // linked is true, so the direction must run through an open passage.
            Cell d = t.getDirectionTo(path.get(path.indexOf(t) + 1), true);
            int moves = l.moveCount;
            if (arrows) {
                // Presses only the arrow whose direction matches the next step.
                for (ArrowControllerView b : ((GameArrowsControllerView) a.controllerView).arrows)
                    if (b.direction == d) b.performClick();
            } else {
                // Swipes at the side's angle plus 20 degrees, 100 px per event: for an angle of 0,
                // each step moves by about (94, 34).
                double r = Math.toRadians(t.getAngle(d) + 20);
                touch(a.findViewById(R.id.gameControllerView), (float) Math.cos(r) * 100, (float) Math.sin(r) * 100, 0, 2, 1);
            }
            // Every single input must count as exactly one move.
            assertEquals(moves + 1, l.moveCount);
            // Waits for the step to finish, or for the level to end while it plays.
            until(a, () -> l.player.queue.isEmpty() || l.isOver());
        }
    }

    @Test
    public void swipesAndArrowsWalkEveryShapeToTheEnd() {
        // Each row pairs a shape with a controller type: 1 swipes, 2 uses the arrow pad.
        for (Object[] r : new Object[][] {{Shape.RECT, 1}, {Shape.HEX, 1}, {Shape.TRIANGLE, 2}, {Shape.RECT, 2}}) {
            GameActivity a = start((Shape) r[0], 4, false, 4, (int) r[1], "CLASSIC");
            boolean arrows = (int) r[1] == 2;
            View pad = a.findViewById(R.id.gameArrowsControllerView);
            // The arrow pad is shown only for type 2 and taken out of layout otherwise.
            assertEquals(arrows ? View.VISIBLE : View.GONE, pad.getVisibility());
            assertFalse(lvl(a).hintArrows.arrows.isEmpty());
            if (r[0] == Shape.TRIANGLE) // by the tile's parity
                assertEquals(3, ((GameArrowsControllerView) pad).arrows.stream().filter(View::isShown).count());
            walk(a, arrows);
            // State 6 is the value the level holds after the walk reaches the end.
            assertEquals(6, lvl(a).state);
        }
    }

    @Test
    public void winSavesStarsAndEndPanelButtonsWork() {
        GameActivity a = start(Shape.RECT, 3, false, 4, 2, "CLASSIC");
        BaseLevel l = lvl(a);
        walk(a, true);
        // Lets the end panel, which is posted for later, open.
        later();
        assertEquals(3, a.panelState);
        // Following the hint path to the end stores 3 stars for level 3 and makes it the last
        // level reached.
        assertEquals(3, gs.dbHelper.findLevel(Modifier.CLASSIC, 3).stars);
        assertEquals(3, gs.getModeLastLevel(Modifier.CLASSIC));
        View preview = a.findViewById(R.id.previewBtn), content = a.findViewById(R.id.contentContainer);
        // While the preview button is held down the content is hidden; releasing it shows the
        // content again.
        touch(preview, 0, 0, MotionEvent.ACTION_DOWN);
        assertFalse(content.isShown());
        touch(preview, 0, 0, MotionEvent.ACTION_UP);
        assertTrue(content.isShown());
        click(a, R.id.nextLevelBtn);
        // l is read again after the level change, so the same BaseLevel object now carries level
        // 4.
        assertEquals(4, l.config.levelNumber);
        assertEquals(1, a.panelState);

        HintPath oldMaze = l.hintPath;
        // A loss with 0 moves, made only to reach the end panel and its regenerate button.
        a.finishLevel(false, l.par, 0);
        later();
        click(a, R.id.regenerateBtn);
        assertEquals(4, l.config.levelNumber);
        // Regenerating keeps the level number but builds a new maze, so the hint path is a new
        // object.
        assertNotSame(oldMaze, l.hintPath);

        Tile start = l.startCell;
        l.moveTo(start.getDirections().get(0));
        a.finishLevel(false, l.par, 1);
        later();
        click(a, R.id.tryAgainBtn);
        assertSame(start, l.startCell);
        // Try again keeps the same start tile and resets the move count after one move.
        assertEquals(0, l.moveCount);

        a.finishLevel(true, l.par, l.par);
        later();
        click(a, R.id.backToMenuBtn);
        assertTrue(a.isFinishing());
        // Back to menu finishes the activity with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void everyModeAddsItsLayerAndThePlayRuns() {
        // A custom hexagon level with all six modes turned on.
        GameActivity a = start(Shape.HEX, 12, true, 4, 1, "ENEMIES", "DARK", "PORTALS", "TRAPS", "MAX_MOVES", "TIME_LIMIT");
        BaseLevel l = lvl(a);
        Set<Class<?>> kinds = new HashSet<>();
        for (Layer x : l.layers) kinds.add(x.getClass());
        // Set equality: each mode adds its own layer, and no layer of any other class may be
        // present.
        assertEquals(Set.of(EnemyLayer.class, FogLayer.class, PortalLayer.class, TrapLayer.class, MovesLayer.class,
                TimerLayer.class), kinds);
        Canvas c = new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888));
        // Thirty rounds of update, draw into an offscreen bitmap and one frame, so every layer
        // goes through both update and drawing.
        for (int i = 0; i < 30; i++) { l.update(); l.draw(c); idle(); }
        assertTrue(a.titleView.getText().toString().contains(": "));
        // layers of one priority (enemies, moves, timer) draw in the order they were added
        ArrayList<Layer> sorted = new ArrayList<>(l.layers);
        sorted.sort(ByIndexComparator.INSTANCE);
        // Only neighbours in sorted order that share a priority are compared.
        for (int i = 1; i < sorted.size(); i++)
            if (sorted.get(i - 1).getPriority() == sorted.get(i).getPriority())
                assertTrue(l.layers.indexOf(sorted.get(i - 1)) < l.layers.indexOf(sorted.get(i)));
    }

    @Test
    public void pauseResumeRestartControlsAndMenu() {
        GameActivity a = start(Shape.RECT, 2, false, 4, 1, "CLASSIC");
        BaseLevel l = lvl(a);
        Tile s = l.player.tile.tile;
        // Queues one move, so the animator is running when the pause button is pressed.
        l.moveTo(s.getDirections().get(0));
        click(a, R.id.pauseButton);
        assertEquals(2, a.panelState);
        // Pausing sets panel state 2 and stops the player's animator; resuming starts it again.
        assertFalse(l.player.animator.running);
        click(a, R.id.resumeBtn);
        assertEquals(1, a.panelState);
        assertTrue(l.player.animator.running);
        until(a, () -> l.player.queue.isEmpty());

        // The back key opens the same pause panel as the pause button.
        a.onBackPressed();
        assertEquals(2, a.panelState);
        click(a, R.id.tryAgainBtn);
        until(a, () -> l.player.queue.isEmpty());
        // Try again brings the player back to its start tile with zero moves.
        assertSame(s, l.player.tile.tile);
        assertEquals(0, l.moveCount);

        click(a, R.id.pauseButton);
        click(a, R.id.clickBtn);
        assertEquals(2, gs.getControllerType());
        // Choosing click from the pause panel hides the swipe view at once.
        assertFalse(a.findViewById(R.id.gameControllerView).isShown());
        click(a, R.id.swipeBtn);
        // Choosing swipe again puts a GameControllerView back in its place.
        assertTrue(a.controllerView instanceof GameControllerView);
        click(a, R.id.resumeBtn);

        ctl.pause().stop();
        // After a full stop and restart the game comes back with panel state 2 and level state 4,
        // not running.
        ctl.restart().start().resume();
        assertEquals(2, a.panelState);
        assertEquals(4, l.state);
        click(a, R.id.backToMenuBtn);
        assertTrue(a.isFinishing());
    }

    @Test
    public void hintsPanelGivesHintsAndOffersRewardWhenOut() {
        // One stored hint, with the hrcc preference set to 10, before the game starts.
        gs.setHintCount(1);
        gs.putIntPref("hrcc", 10);
        GameActivity a = start(Shape.RECT, 1, false, 4, 1, "CLASSIC");
        BaseLevel l = lvl(a);
        click(a, R.id.hintsButton);
        assertEquals(4, a.panelState);
        // The hints panel sets panel state 4 and level state 4.
        assertEquals(4, l.state);
        click(a, R.id.approveBtn);
        assertEquals(0, gs.getHintCount());
        assertEquals(1, l.hintPath.used);
        assertTrue(l.hintPath.visible > 0);
        // Approving spends the stored hint, shows part of the path and sets level state 2.
        assertEquals(2, l.state);

        click(a, R.id.hintsButton);
        assertEquals(a.getString(R.string.menu_hints_message_no_hints),
                ((TextView) a.findViewById(R.id.messageText)).getText().toString());
        View ad = a.findViewById(R.id.rewardHint);
        // With no hints left, the panel shows the no-hints message and the reward button.
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        assertEquals(1, gs.getHintCount());
        // Claiming the reward adds one hint, resets hrcc to 0 and hides the button.
        assertEquals(0, gs.getIntPref("hrcc", -1));
        assertEquals(View.GONE, ad.getVisibility());
        click(a, R.id.declineBtn);
        assertEquals(1, a.panelState);
        // Declining closes the panel and leaves the level in state 2.
        assertEquals(2, l.state);
    }

    /**
     * Only for levels that have a stored record; a level with none gives null from findLevel.
     */
    private int stars(int level) { return gs.dbHelper.findLevel(Modifier.CLASSIC, level).stars; }

    @Test
    public void starRuleKeepsTheBestResultAndSavesNothingForLossesOrCustom() {
        GameActivity a = start(Shape.RECT, 5, false, 4, 1, "CLASSIC");
        // m is the allowance for a par of 20, and the star thresholds below are built from it.
        int m = lvl(a).config.moveAllowance(20);
        // 2m + 1 moves over par earns 1 star.
        a.finishLevel(true, 20, 20 + 2 * m + 1);
        assertEquals(1, stars(5));
        a.finishLevel(true, 20, 20 + m);
        a.finishLevel(true, 20, 20 + m + 1);
        // m moves over par earns 3 stars; a later worse result, m + 1 over, keeps the 3.
        assertEquals(3, stars(5));
        assertEquals(3, gs.cachedStars);
        a.nextLevel(true);
        a.finishLevel(false, 20, 20);
        // A loss stores no record at all.
        assertNull(gs.dbHelper.findLevel(Modifier.CLASSIC, 6));
        a.finishLevel(true, 20, 20 + m + 1);
        assertEquals(2, stars(6));
        // m + 1 moves over par earns 2 stars for level 6; cachedStars sums the best results, 3 + 2
        // = 5.
        assertEquals(5, gs.cachedStars);
        start(Shape.RECT, 2, false, 4, 1, "CLASSIC").finishLevel(true, 20, 20);
        // Winning level 2 leaves the last level at 6; it never goes back down.
        assertEquals(6, gs.getModeLastLevel(Modifier.CLASSIC));
        start(Shape.RECT, 9, true, 4, 1, "CLASSIC").finishLevel(true, 20, 20);
        // A custom level stores no record even when it is won.
        assertNull(gs.dbHelper.findLevel(Modifier.CLASSIC, 9));
    }

    @Test
    public void moveAndTimeLimitsLose() {
        BaseLevel l = lvl(start(Shape.RECT, 6, false, 4, 1, "MAX_MOVES"));
        l.moveCount = layer(l, MovesLayer.class).movesLimit;
        l.update();
        // Reaching the move limit exactly does not lose; one move more does.
        assertFalse(l.isOver());
        l.moveCount++;
        l.update();
        assertEquals(5, l.state);

        l = lvl(start(Shape.RECT, 6, false, 4, 1, "TIME_LIMIT"));
        TimerLayer t = layer(l, TimerLayer.class);
        l.pause();
        long e = t.elapsedTime;
        SystemClock.sleep(20);
        l.update();
        // While paused, 20 ms of real time adds nothing to the elapsed time.
        assertEquals(e, t.elapsedTime);
        l.resume();
        t.elapsedTime = t.totalTime;
        l.update();
        // Elapsed time equal to the total already loses.
        assertEquals(5, l.state);
    }

    @Test
    public void enemiesAndRaisedSpikesKillAndPortalsTeleportOnce() {
        BaseLevel l = lvl(start(Shape.RECT, 10, true, 4, 1, "ENEMIES"));
        at(l.player, (Sprite) layer(l, EnemyLayer.class).children.get(0));
        l.update();
        idle();
        // Put on an enemy's position, one update and one frame later the player loses and is
        // dying.
        assertEquals(5, l.state);
        assertTrue(l.player.dying);

        l = lvl(start(Shape.RECT, 10, true, 4, 1, "TRAPS"));
        SpikeSprite spike = (SpikeSprite) layer(l, TrapLayer.class).children.get(0);
        at(l.player, spike);
        l.update();
        // On a spike as placed the player does not lose; only after spikesUp, phase and timer are
        // set does the next update lose.
        assertFalse(l.isOver());
        spike.spikesUp = true;
        spike.phase = 3;
        spike.timer = 0;
        l.update();
        assertEquals(5, l.state);
        later();
        l.update();
        assertEquals("spikes go on after the end panel opens", 2, spike.timer);
        ArrayList<Tile> near = layer(l, TrapLayer.class).collectNeighbors(l.startCell, 3, null);
        // The collected neighbours hold no duplicates.
        assertEquals(new HashSet<>(near).size(), near.size());
        Walker unplaced = new Walker(l, 100);
        unplaced.destroy();
        // A Walker that was never placed on the board can still be destroyed.
        assertTrue(unplaced.destroyed);

        l = lvl(start(Shape.RECT, 10, true, 4, 1, "PORTALS"));
        PortalSprite portal = (PortalSprite) layer(l, PortalLayer.class).children.get(0);
        at(l.player, portal);
        // Three rounds on the portal leave the player on the linked portal's tile, not back on the
        // first one.
        for (int i = 0; i < 3; i++) { l.update(); idle(); }
        assertSame(portal.linked.tile, l.player.tile);
    }

    @Test
    public void theFirstToReachTheEndDecidesTheBotRace() {
        GameActivity a = start(Shape.RECT, 3, false, 1, 2, "BOT");
        walk(a, true);
        // Walking to the end first wins the race (state 6).
        assertEquals(6, lvl(a).state);
        for (int bot = 1; bot <= 3; bot++) {
            GameActivity b = start(Shape.RECT, 3, false, bot, 2, "BOT");
            MazeLevel m = (MazeLevel) lvl(b);
            Walker w = (Walker) m.bot;
            // Bots 1 to 3 each reach the end first and win the race; the player makes no move.
            w.animator.duration = 1;
            until(b, () -> w.tile.tile == m.endCell);
            m.update();
            assertEquals(5, m.state);
        }
    }

    @Test
    public void hintLimitFollowsBoardSizeAndStoredCount() {
        gs.setHintCount(5);
        GameActivity a = start(Shape.RECT, 1, false, 4, 1, "CLASSIC");
        HintPath h = lvl(a).hintPath;
        // On level 1 the limit is 2, so the third approval does nothing and the store loses only 2
        // of its 5 hints.
        assertEquals(2, h.limit);
        for (int i = 0; i < 3; i++) a.onApproveHint();
        assertEquals(2, h.used);
        assertEquals(3, gs.getHintCount());
        // After using all the allowed hints, the whole path is visible.
        assertEquals(h.path.size(), h.visible);

        gs.setHintCount(0);
        GameActivity b = start(Shape.RECT, 30, false, 4, 1, "CLASSIC");
        // Level 30 gets a limit of 3, but with no stored hints approving uses none.
        assertEquals(3, lvl(b).hintPath.limit);
        b.onApproveHint();
        assertEquals(0, lvl(b).hintPath.used);
        assertEquals(0, gs.getHintCount());
    }
}
