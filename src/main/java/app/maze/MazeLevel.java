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
 * Besides the {@link #player} that follows the user input, this level has
 * a second sprite, the {@link #bot}, that walks through the board by itself.
 * Its bot type determines which walker is used.
 * <p>
 * If the {@link #bot} stands on the end cell when the level is won,
 * the level is lost instead.
 *
 * @see BaseLevel
 */
public class MazeLevel extends BaseLevel {

    /** A differently behaving sprite whose goal is to confuse the player. */
    public LevelRenderer bot;

    /** The start point for the bot.
     * As opposed to the startCell where the player starts.
     */
    public Tile botStart;

    /** How many times no end cell could be found for the current board. */
    public int retryCount = 0;

    /** The bot type, which picks the walker. */
    public int botType;

    /** Creates a new level for the game. */
    public MazeLevel(PanelActions host, int botType) {
        // The bot type is kept as given here; createSprites maps it to a walker index only when
        // the walker is built.
        super(host);
        this.botType = botType;
    }

    /**
     * Requires createSprites to have run, since the cast is unguarded; the walker's animation
     * restarts before the base sets the state back to 2.
     */
    @Override public void resume() {
        ((Walker)bot).onAnimationStart();
        super.resume();
    }

    /**
     * The walker is reset before the base restart, which holds state 3 and then sets 2, so both
     * sprites are back at their start before play resumes.
     */
    @Override public void restart() {
        bot.reset();
        super.restart();
    }

    @Override public void setHidden(boolean hidden) {
        super.setHidden(hidden);
    }

    /**
     * The walker is released and the field nulled before the base tears down the layers and sets
     * state 7; update, showLoss and showWin check for null after this.
     */
    @Override public void destroy() {
        ((Walker)bot).destroy();
        bot = null;
        super.destroy();
    }

    @Override public void pause() {
        ((Walker)bot).onAnimationEnd();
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
        if (bot != null)
            ((PlayerSprite) bot).update();
    }

    /** The level is lost instead if the walker stands on the end cell. */
    @Override public void onWon() {
        // A tie goes to the walker: if it is on the end marker's tile when the player wins, the
        // player loses.
        if (((Sprite) bot).tile.tile == endMarker.tile.tile) {
            // onLost sets state 5, so returning here keeps super.onWon from sending a second end
            // event.
            onLost(); // other view got to the end first
            return;
        }
        super.onWon();
    }

    @Override public void createEndMarker() {
        // The end marker gets both sprites, unlike the base marker, which gets only the player's.
        endMarker = new PulseOverlay(this, new LevelRenderer[] { player, bot });
        CellView endView = grid.getPosition(endCell);
        endMarker.setTile(endView);
        int color = ContextCompat.getColor(ResourceHelper.INSTANCE.context, R.color.duelEndTarget);
        endMarker.paint.setColor(color);
        endMarker.glowPaint.setColor(color);
    }

    /**
     * Requires computeEndpoints to have set botStart. Mapped index 0 gives a SingleStepWalker, 1 a
     * CountingWalker, any other value a SearchWalker.
     */
    @Override public void createSprites() {
        super.createSprites();

        ModeRenderer bot;
        switch (ModeMapper.toWalkerIndex(botType)) {
            case 0:
                bot = new SingleStepWalker(this);
                break;

            case 1:
                bot = new CountingWalker(this);
                break;

            default:
                bot = new SearchWalker(this);
        }
        // The local variable hides the field, so the field must be assigned explicitly before the
        // walker is placed on botStart.
        this.bot = bot;
        bot.select(grid.getPosition(botStart), true);
    }

    @Override public void drawSprites(Canvas canvas) {
        ((PlayerSprite) bot).draw(canvas);
        super.drawSprites(canvas);
    }

    @Override public void drawTrails(Canvas canvas) {
        ((PlayerSprite) bot).drawTrail(canvas);
        super.drawTrails(canvas);
    }

    /**
     * The player gets message 1 from the base and the walker gets message 2; showWin swaps
     * these codes.
     */
    @Override public void showLoss() {
        super.showLoss();
        if (bot != null) {
            PlayerSprite walker = (PlayerSprite) bot;
            walker.messageHandler.sendMessage(walker.newMessage(2));
        }
    }

    /**
     * Does not call the base. It sends the player the same message 2 the base would and sends the
     * walker message 1.
     */
    @Override public void showWin() {
        if (player != null)
            player.messageHandler.sendMessage(player.newMessage(2));
        if (bot != null) {
            PlayerSprite walker = (PlayerSprite) bot;
            walker.messageHandler.sendMessage(walker.newMessage(1));
        }
    }

    @Override public void initLists() {
        super.initLists();
        // Needs createSprites first; the walker's starting tile, which is botStart, joins the
        // cells handed to the modifier layers.
        reservedTiles.add(((Sprite) bot).tile.tile);
    }

    @Override public void computeEndpoints() {
        // Start and end are at a straight line.
        startCell = ((Grid) grid).getCell(0, 0);
        botStart = ((Grid) grid).getCell(0, config.columns - 1);

        endCell = null;

        // finds the cell that is equal distance between endpoints
        PathFinder pathBasePlayer = new PathFinder(startCell);
        Tile[] allCells = (Tile[])pathBasePlayer.cells;
        PathFinder pathBaseBot = new PathFinder(botStart);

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
                float distanceFromPlayer = pathBasePlayer.distanceTo(i);
                float distanceFromBot = pathBaseBot.distanceTo(i);

                // uses arithmetic mean
                float distance = (distanceFromPlayer + distanceFromBot) / 2f; // balanced between start and end
                // A cell at distance 0 from the start gives a ratio of Infinity and is rejected.
                // Cells nearer the finish are rejected as well.
                if (distance > bestDistance && distanceFromPlayer < distanceFromBot
                        && distanceFromBot / distanceFromPlayer <= maxDistanceRatio) {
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
