/*
 * Runs one maze level and the panels around it. onCreate reads the level, grid, bot and modes from
 * the intent, then waits for the first layout pass so the surface size is known before it builds
 * the level, with or without a bot, and binds the chosen controller. During play, panelState
 * decides what back and pause do, and hint state in hints and hintCell is cleared before any level
 * change. finishLevel scores the moves, saves new or better stars, and posts the end panel. The
 * panel actions route back here to advance, regenerate, reset or exit.
 */
package hai.lior.mazeme;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.game.AnalyticsLogger;
import app.game.GameSettings;
import app.game.MainThreadTaskHelper;
import app.maze.BaseLevel;
import app.maze.LevelConfig;
import app.maze.MazeLevel;
import app.panels.PausePanel;
import app.ui.AdsActivity;
import app.ui.ActionClickListener;
import app.ui.ClearStateTask;
import app.ui.ControlClickListener;
import app.ui.GameStartTask;
import app.ui.ShowDirectionsTask;
import bots.ModeMapper;
import app.panels.PanelActions;
import controls.ControllerTypes;
import controls.ControllerView;
import common.DatabaseHelper;
import game.core.GameContext;
import game.core.MazeDimensions;
import game.sprite.HintPath;
import w4.Cell;
import board.CellView;
import grid.Shape;
import hai.lior.mazeme.Display.GameSurfaceView;
import modes.Modifier;
import records.LevelRecord;

import java.util.ArrayList;
import java.util.Objects;

/*

								Game Activity

*/
public class GameActivity extends AdsActivity implements PanelActions {
	public static final int DEFAULT_FLAG = 0;

	/**
	 * Set only inside the layout callback, so it is null until the first layout pass. exitGame
	 * checks for that.
	 */
	public GameContext gameState;
	public GameSurfaceView gameSurfaceView;

	public boolean customMode = false;
	/**
	 * hintCell and hints hold the hint being shown. onControlsChanged replays them and clearHints
	 * empties them.
	 */
	public CellView hintCell;
	public ArrayList<Cell> hints;
	public TextView titleView;
	/**
	 * The controller bound to gameState at present. Each setupControls call replaces it.
	 */
	public ControllerView controllerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.logTag = "GameActivity";

		setContentView(R.layout.game_activity);

		// Get the level and grid type
		Intent intent = getIntent();
		this.customMode = intent.getBooleanExtra("com.example.mazeme.CUSTOM", false);
		// The level falls back to 1 when the extra is absent. Shape.valueOf below throws if the
		// grid extra is missing, and modes must be present because its length is read at once.
		int level = intent.getIntExtra("com.example.mazeme.LEVEL", 1);
		String grid = intent.getStringExtra("com.example.mazeme.GRID");
		String bot = intent.getStringExtra("com.example.mazeme.BOT");
		String[] modes = intent.getStringArrayExtra("com.example.mazeme.MODES");

		final Shape shape = Shape.valueOf(grid);
		final int botType = ModeMapper.parseBotType(bot);
		final Modifier[] modifiers = new Modifier[modes.length];
		for (int i = 0; i < modes.length; i++) {
			modifiers[i] = Modifier.valueOf(modes[i]);
		}

		// Resize view
		final ConstraintLayout main = findViewById(R.id.gameLayoutContainer);
		main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// The listener removes itself first, so later layout passes do not build a second
				// level.
				main.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				GameSurfaceView surface = findViewById(R.id.gameSurfaceView);
				// The surface width and height go into screenMetrics before the level is built.
				// The stroke base width is taken from the width as well.
				screenMetrics.surfaceWidth = surface.getWidth();
				screenMetrics.surfaceHeight = surface.getHeight();
				screenMetrics.strokeBaseWidth = surface.getWidth();

				// Create the game; bot type 4 plays without a bot
				BaseLevel game;
				if (botType != 4) {
					game = new MazeLevel(GameActivity.this, botType);
				} else {
					game = new BaseLevel(GameActivity.this);
				}
				gameState = game;
				// The config is set before initLevel, the same order nextLevel follows.
				game.config = new LevelConfig(shape, modifiers, level);
				game.initLevel();

				gameSurfaceView = findViewById(R.id.gameSurfaceView);
				// The surface view gets the level as its controller only after initLevel has run.
				gameSurfaceView.controller = gameState;

				setupControls();
			}
		});

		// Pause button
		findViewById(R.id.pauseButton).setOnClickListener(new ControlClickListener(this));

		// Hints button
		findViewById(R.id.hintsButton).setOnClickListener(new ActionClickListener(this));

		// The header is drawn at once from the intent values, before the level exists.
		updateHeader(level, modifiers);
		initializeAds(true, true);

	}

	/**
	 * Binds the chosen controller view to gameState and hides the other one. It reads gameState,
	 * so it must run after the level is built. It runs at start and again whenever controls
	 * change.
	 */
	public final void setupControls() {
		int controllerType = this.progressStore.getControllerType();
		int hiddenId = R.id.gameControllerView;
		int activeId = R.id.gameArrowsControllerView;
		// With SWIPE, gameControllerView is bound and the arrows view reset. Any other type does
		// the reverse.
		if (controllerType == ControllerTypes.SWIPE) {
			hiddenId = R.id.gameArrowsControllerView;
			activeId = R.id.gameControllerView;
		}

		final ControllerView hiddenController = (ControllerView) findViewById(hiddenId);
		final ControllerView activeController = (ControllerView) findViewById(activeId);
		hiddenController.hideCompletely();
		this.controllerView = activeController;
		this.controllerView.bindController(this.gameState);
	}

	/**
	 * Drops the stored hint list and cell, then clears the shown hints on the UI thread through
	 * ClearStateTask. Both arguments are ignored, and every caller here passes null.
	 */
	public void clearHints(Cell cell, ArrayList<CellView> cellViews) {
		this.hints = null;
		this.hintCell = null;
		runOnUiThread(new ClearStateTask(this));
	}

	@Override
	public void onControlsChanged() {
		setupControls();

		// The fields are copied to locals before posting, so the task gets the values as they are
		// now.
		final ArrayList<Cell> hints = this.hints;
		final CellView cell = this.hintCell;
		// Hints are redrawn only when both the list and the cell are set.
		if (hints != null && cell != null) {
			runOnUiThread(new ShowDirectionsTask(this, hints, cell));
		}
	}

	/**
	 * A hint is used only when canHint allows it. That counts the use, lowers the saved hint count
	 * by one, updates the visible path and logs the hints left. The game resumes whether or not a
	 * hint was used.
	 */
	@Override
	public void onApproveHint() {
		final HintPath path = ((BaseLevel) gameState).hintPath;
		if (path.canHint()) {
			path.used++;
			final GameSettings settings = GameSettings.INSTANCE;
			final int current = settings.getHintCount();
			settings.setHintCount(current - 1);
			path.updateVisible();
			final AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
			final LevelConfig config = ((BaseLevel) path.game).config;
			final int level = config.levelNumber;
			final Shape shape = config.shape;
			final Modifier[] modifiers = config.modifiers;
			final int remainingHints = path.remainingHints();
			if (analyticsLogger.firebaseAnalytics != null) {
				var bundle = analyticsLogger.createLevelBundle(level, shape, modifiers);
				bundle.putInt("hints_amount", remainingHints);
				analyticsLogger.firebaseAnalytics.logEvent("hint_used", bundle);
			}
		}

		resumeGame();
	}

	/**
	 * Scores a finished level from par and moveCount, saves the result for non-custom wins, and
	 * schedules the end panel. Hints are cleared first so none stay on screen under the panel.
	 */
	public void finishLevel(final boolean won, final int par, final int moveCount) {

		clearHints(null, null);

		final Handler handler = new Handler(Looper.getMainLooper());

		// Rank before this result is saved
		final MazeDimensions rankBefore = this.progressStore.getTotalStars();

		var game = this.gameState;
		var modifiers = ((BaseLevel) game).config.modifiers;

		// Progress and records are stored under the first modifier. A level with no modifiers
		// counts as CLASSIC.
		final Modifier mode = modifiers.length > 0 ? modifiers[0] : Modifier.CLASSIC;
		int starResult;
		if (won) {
			// Check score
			final int extraMoves = ((BaseLevel) game).config.moveAllowance(par);
			// m = moveAllowance(par). Three stars if moveCount - m <= par, one if
			// moveCount - 2m > par, else two. With m = 10 and par = 20: moveCount 30
			// gives 3, 35 gives 2, 41 gives 1. A loss always gives 0.
			starResult = 2;
			if (moveCount - extraMoves <= par) {
				starResult = 3;
			} else if (moveCount - extraMoves * 2 > par) {
				starResult = 1;
			}
		} else {
			starResult = 0;
		}
		// Saving results
		if (won && !this.customMode) {
			// Custom games and losses save nothing, so for them rankAfter equals rankBefore.
			final GameSettings settings = this.progressStore;
			final int levelNumber = ((BaseLevel) this.gameState).config.levelNumber;
			final int reached = settings.getModeLastLevel(mode);
			// Set mode complete by updating the level reached
			settings.putIntPref(mode.name() + "_lf", Math.max(levelNumber, reached));
			// Only the highest level reached is kept: winning level 3 after reaching 7 leaves 7
			// stored.
			final LevelRecord record = settings.dbHelper.findLevel(mode, levelNumber);
			// A first win inserts a row and adds its stars to the cached total. A later win
			// updates the row only when it beats the stored stars and adds just the difference:
			// stored 1 and new 3 raise the total by 2. Equal or fewer stars change nothing.
			if (record == null) {
				final DatabaseHelper database = settings.dbHelper;
				final SQLiteDatabase writableDatabase = database.getWritableDatabase();
				final ContentValues values = new ContentValues();
				values.put("id", database.levelId(mode, levelNumber));
				values.put("mode", mode.name());
				values.put("level", levelNumber);
				values.put("stars", starResult);
				writableDatabase.insert("levels", null, values);
				settings.cachedStars += starResult;
			} else if (starResult > record.stars) {
				final DatabaseHelper database = settings.dbHelper;
				final SQLiteDatabase writableDatabase = database.getWritableDatabase();
				final ContentValues values = new ContentValues();
				values.put("id", mode.name() + "_" + levelNumber);
				values.put("mode", mode.name());
				values.put("level", levelNumber);
				values.put("stars", starResult);
				writableDatabase.update("levels", values, "id = ? ", new String[]{database.levelId(mode, levelNumber)});
				final int previousCount = settings.cachedStars;
				settings.cachedStars = starResult - record.stars + previousCount;
			}
		}
		// Rank after this result is saved
		final MazeDimensions rankAfter = this.progressStore.getTotalStars();
		// The end panel appears after 100 ms on a win and 1200 ms on a loss. rankAfter is read
		// after saving so the panel gets both totals.
		handler.postDelayed(new GameStartTask(this, won, starResult, rankBefore, rankAfter), won ? 100 : 1200);

		// Every finish, win or loss, raises the count of levels since the last reward by one and
		// saves it under "hrcc".
		final MainThreadTaskHelper helper = MainThreadTaskHelper.INSTANCE;
		helper.levelsSinceReward++;
		final var settings = GameSettings.INSTANCE;
		settings.editor.putInt("hrcc", helper.levelsSinceReward);
		settings.editor.apply();
	}

	/**
	 * Shows the mode name and level number in the top bar and tints the level badge with the
	 * mode's colour. A custom game uses the custom name and colour whatever its modifiers are.
	 */
	public final void updateHeader(final int currentLevel, final Modifier[] modes) {

		this.titleView = findViewById(R.id.topBarTitle);
		final TextView levelText = findViewById(R.id.levelNumber);
		final ImageView background = findViewById(R.id.levelBackground);
		final Modifier primaryMode = modes.length > 0 ? modes[0] : Modifier.CLASSIC;
		final String modeText = this.customMode ? this.resourceHelper.getString(R.string.mode_custom) : this.resourceHelper.getModeName(primaryMode);
		this.titleView.setText(modeText);
		levelText.setText("" + currentLevel);
		final int tint = this.resourceHelper.getModeColor(this.customMode ? Modifier.CUSTOM : primaryMode);
		background.setColorFilter(tint, PorterDuff.Mode.SRC_IN);

	}

	/**
	 * With increase true the next level number is built. With false the same number is rebuilt,
	 * which is what onRegenerate uses.
	 */
	public final void nextLevel(final boolean increase) {
		// If increase - next level

		// Clear current level data
		clearHints(null, null);
		resetScreen();
		closePanel();

		// Create game
		final LevelConfig config = ((BaseLevel) this.gameState).config;
		final int newLevel = config.levelNumber + (increase ? 1 : 0);

		this.updateHeader(newLevel, config.modifiers);

		// The old level is destroyed before its config is replaced and initLevel runs again, so
		// the same level object is reused.
		this.gameState.destroy();
		final BaseLevel level = (BaseLevel) this.gameState;
		final LevelConfig current = level.config;
		Objects.requireNonNull(level);
		level.config = new LevelConfig(current.shape, current.modifiers, newLevel);
		level.initLevel();
	}

	@Override
	public void onNextLevel() {
		nextLevel(true);
	}

	@Override
	public void onRegenerate() {
		nextLevel(false);
	}

	@Override
	public void onClose() {
		resumeGame();
	}

	@Override
	public void onReset() {

		// Clear hints
		clearHints(null, null);

		// Restarts the current level without a new config, then closes the panel.
		gameState.restart();
		closePanel();
	}

	@Override
	public void onMenu() {
		exitGame();
	}

	/**
	 * Pauses the level, then opens the pause panel as panel 2, the state that onBackPressed and
	 * GameStartTask check.
	 */
	public final void pauseGame() {
		// Pause surface view
		gameState.pause();
		PausePanel panel = new PausePanel(this);
		openPanel(panel, 2);
	}

	/**
	 * Closes the open panel before resuming the level.
	 */
	public final void resumeGame() {
		// Resume surface view
		closePanel();
		gameState.resume();
	}

	/**
	 * Used by onMenu and by back while the end panel is open. It shows the level again before
	 * destroying it, stops the render loop by clearing its running flag, and returns RESULT_OK to
	 * the caller.
	 */
	public final void exitGame() {
		// Turn off hints
		clearHints(null, null);

		// exit
		if (gameState != null) {
			gameState.setHidden(false);
			gameState.destroy();
		}
		if (gameSurfaceView != null && gameSurfaceView.renderThread != null) {
			gameSurfaceView.renderThread.running = false;
		}

		Intent endIntent = new Intent();
		setResult(RESULT_OK, endIntent);
		finish();
	}

	@Override
	public void onBackPressed() {
		this.analytics.logButtonClick("back", this.logTag);
		this.soundPlayer.playSound(R.raw.button_click);
		// Panel 3 is the end panel opened by GameStartTask, and panel 2 is the pause panel. Any
		// other state counts as play and pauses.
		if (this.panelState == 3) {
			// Exit level
			exitGame();
		} else if (this.panelState == 2) {
			// Resume
			resumeGame();
		} else {
			// Open panel
			pauseGame();
		}

	}

	@Override
	public void onPause() {

		// Pause the game when it is running
		if (this.panelState == 1) {
			pauseGame();
		}

		super.onPause();
	}
}
