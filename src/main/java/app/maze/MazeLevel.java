package app.maze;

import android.graphics.Canvas;

import androidx.core.content.ContextCompat;

import board.CellView;

import hai.lior.mazeme.R;

import maze.Grid;
import maze.Tile;

import bots.ModeMapper;

import path.PathFinder;

import render.LevelRenderer;

import app.game.ResourceHelper;

import game.sprite.CountingWalker;
import game.sprite.ModeRenderer;
import game.sprite.PlayerSprite;
import game.sprite.PulseOverlay;
import game.sprite.SearchWalker;
import game.sprite.SingleStepWalker;
import game.sprite.Sprite;
import game.sprite.Walker;

import app.panels.PanelActions;

/**
 * A level of a game played on the board.
 * <p>
 * Besides the {@link #boardRenderer} that follows the user input, this level has
 * a second {@link #renderer} that walks through the board by itself.
 * Its mode determines which walker is used.
 * <p>
 * If the {@link #renderer} stands on the end cell when the level is won,
 * the level is lost instead.
 *
 * @see BaseLevel
 */
public class MazeLevel extends BaseLevel {

    /** A differently behaving renderer whose goal is to confuse the player. */
    public LevelRenderer renderer;

    /** The end-point for the alternate walker.
     * As opposed to the endCell that marks where the player should go.
     */
    public Tile finish;

    /** How many times no end cell could be found for the current board. */
    public int retryCount = 0;

    /** The mode in which the alternate renderer will operate. */
    public int mode;

    /** Creates a new level for the game. */
    public MazeLevel(PanelActions host, int mode) {
        // The mode is kept as given here; createRenderers maps it to a walker index only when the
        // walker is built.
        super(host);
        this.mode = mode;
    }

    /**
     * Requires createRenderers to have run, since the cast is unguarded; the walker's animation
     * restarts before the base sets the state back to 2.
     */
    @Override public void resume() {
        ((Walker)renderer).onAnimationStart();
        super.resume();
    }

    /**
     * The walker is reset before the base restart, which holds state 3 and then sets 2, so both
     * sprites are back at their start before play resumes.
     */
    @Override public void restart() {
        renderer.reset();
        super.restart();
    }

    @Override public void setHidden(boolean hidden) {
        super.setHidden(hidden);
    }

    /**
     * The walker is released and the field nulled before the base tears down the layers and sets
     * state 7; update and the renderer hooks check for null after this.
     */
    @Override public void destroy() {
        ((Walker)renderer).destroy();
        renderer = null;
        super.destroy();
    }

    @Override public void pause() {
        ((Walker)renderer).onAnimationEnd();
        super.pause();
    }

    /**
     * The walker only advances while the base reports the level as playing, so it freezes together
     * with the player.
     */
    @Override public void update() {
        super.update();
        if (!isPlaying())
            return;
        if (renderer != null)
            ((PlayerSprite) renderer).update();
    }

    /** The level is lost instead if the walker stands on the end cell. */
    @Override public void onWon() {
        // A tie goes to the walker: if it is on the end marker's tile when the player wins, the
        // player loses.
        if (((Sprite) renderer).tile.tile == overlay.tile.tile) {
            // onLost sets state 5, so returning here keeps super.onWon from sending a second end
            // event.
            onLost(); // other view got to the end first
            return;
        }
        super.onWon();
    }

    @Override public void createOverlay() {
        // The end marker gets both sprites, unlike the base marker, which gets only the player's.
        overlay = new PulseOverlay(this, new LevelRenderer[] { boardRenderer, renderer });
        CellView endView = grid.getPosition(endCell);
        overlay.setTile(endView);
        int color = ContextCompat.getColor(ResourceHelper.INSTANCE.context, R.color.duelEndTarget);
        overlay.paint.setColor(color);
        overlay.glowPaint.setColor(color);
    }

    /**
     * Requires computeEndpoints to have set finish. Mapped index 0 gives a SingleStepWalker, 1 a
     * CountingWalker, any other value a SearchWalker.
     */
    @Override public void createRenderers() {
        super.createRenderers();

        ModeRenderer renderer;
        switch (ModeMapper.toIndex(mode)) {
            case 0:
                renderer = new SingleStepWalker(this);
                break;

            case 1:
                renderer = new CountingWalker(this);
                break;

            default:
                renderer = new SearchWalker(this);
        }
        // The local variable hides the field, so the field must be assigned explicitly before the
        // walker is placed on finish.
        this.renderer = renderer;
        renderer.select(grid.getPosition(finish), true);
    }

    @Override public void drawBoard(Canvas canvas) {
        ((PlayerSprite) renderer).draw(canvas);
        super.drawBoard(canvas);
    }

    @Override public void drawOverlay(Canvas canvas) {
        ((PlayerSprite) renderer).drawTrail(canvas);
        super.drawOverlay(canvas);
    }

    /**
     * The player gets message 1 from the base and the walker gets message 2; resumeRenderer swaps
     * these codes.
     */
    @Override public void pauseRenderer() {
        super.pauseRenderer();
        if (renderer != null) {
            PlayerSprite walker = (PlayerSprite) renderer;
            walker.handler2.sendMessage(walker.newMessage(2));
        }
    }

    /**
     * Does not call the base. It sends the player the same message 2 the base would and sends the
     * walker message 1.
     */
    @Override public void resumeRenderer() {
        if (boardRenderer != null)
            boardRenderer.handler2.sendMessage(boardRenderer.newMessage(2));
        if (renderer != null) {
            PlayerSprite walker = (PlayerSprite) renderer;
            walker.handler2.sendMessage(walker.newMessage(1));
        }
    }

    @Override public void initLists() {
        super.initLists();
        // Needs createRenderers first; the walker's starting tile, which is finish, joins the
        // cells handed to the modifier layers.
        keyCells.add(((Sprite) renderer).tile.tile);
    }

    @Override public void computeEndpoints() {
        // Start and end are at a straight line.
        startCell = ((Grid) grid).getCell(0, 0);
        finish = ((Grid) grid).getCell(0, config.columns - 1);

        endCell = null;

        // finds the cell that is equal distance between endpoints
        PathFinder pathBasePlayer = new PathFinder(startCell);
        Tile[] allCells = (Tile[])pathBasePlayer.cells;
        PathFinder pathBaseFinish = new PathFinder(finish);

        // The ratio window moves 0.1 higher with each retry. With retryCount 0 the passes try 1.2,
        // 1.3 and 1.4; 1.5 fails the loop test.
        float maxDistanceRatio = 1.2f + 0.1f * retryCount;
        float distanceRatioTop = 1.5f + 0.1f * retryCount;
        // A cell only qualifies if its mean distance exceeds twice rows. With rows 11,
        // distances 22 and 26 give a mean of 24 > 22 and a ratio of 26/22 ≈ 1.18, which passes on
        // the first pass.
        float balanceDistance = config.rows * 2;
        while (endCell == null && maxDistanceRatio < distanceRatioTop) {
            Tile bestCell = null;
            float bestDistance = balanceDistance;
            for (Tile i : allCells) {
                float distanceFromMe = pathBasePlayer.distanceTo(i);
                float distanceFromFinish = pathBaseFinish.distanceTo(i);

                // uses arithmetic mean
                float distance = (distanceFromMe + distanceFromFinish) / 2f; // balanced between start and end
                // A cell at distance 0 from the start gives a ratio of Infinity and is rejected.
                // Cells nearer the finish are rejected as well.
                if (distance > bestDistance && distanceFromMe < distanceFromFinish
                        && distanceFromFinish / distanceFromMe <= maxDistanceRatio) {
                    bestCell = i;
                    bestDistance = distance;
                }
            }
            endCell = bestCell;
            maxDistanceRatio += 0.1f;
        }

        if (endCell == null) {
            // no suitable end cell on this board, generates a new one
            retryCount++;
            // This builds a new board, and prepareBoard calls computeEndpoints again, so the
            // search repeats with the wider window.
            createGrid();
            prepareBoard();
        }
    }

}
