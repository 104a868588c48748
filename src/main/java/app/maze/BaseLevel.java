package app.maze;

import android.graphics.Canvas;
import android.os.Bundle;

import app.ui.ClearStateTask;

import w4.Cell;
import board.CellView;

import game.core.GameContext;

import hai.lior.mazeme.GameActivity;
import hai.lior.mazeme.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import game.layer.EnemyLayer;
import game.layer.FogLayer;
import game.layer.Layer;
import game.layer.MovesLayer;
import game.layer.PortalLayer;
import game.layer.TimerLayer;
import game.layer.TrapLayer;

import maze.BoardRenderer;
import maze.BraidGenerator;
import maze.BrickBoard;
import maze.Grid;
import maze.Tile;
import maze.TriangleBoard;

import path.PathFinder;

import render.LevelRenderer;

import modes.Modifier;

import app.game.AnalyticsLogger;
import app.game.ProgressCounts;
import app.game.SoundPlayer;

import game.sprite.ArrowOverlay;
import game.sprite.HintPath;
import game.sprite.PlayerSprite;
import game.sprite.PulseOverlay;

import app.panels.PanelActions;

/**
 * A level of a game played on the board.
 * <p>
 * The player starts at the {@link #startCell} while the {@link #endCell} marks
 * the goal of the player. Moves are counted by {@link #moveTo(Cell)}.
 *
 * @see PathFinder
 */
public class BaseLevel implements GameContext {

    /** Current state of the level. */
    public int state = 1;

    /** The maze as it is represented on screen. */
    public BoardRenderer grid;

    /** The marker of the end cell. */
    public PulseOverlay endMarker;

    /** The level configuration that determine the board generation and gameplay. */
    public LevelConfig config;

    /** Whether the entire level is over. */
    public final boolean isOver() { return state == 5 || state == 6 || state == 7; }

    /**
     * Whether the level is being played.
     * Not to be confused with {@link #isOver()}.
     */
    public boolean isPlaying() { return state != 1 && state != 3 && state != 7; }

    /** The first tile in the board. */
    public Tile startCell;

    /** The last tile in the board that the character should reach. */
    public Tile endCell;

    public final PanelActions host;

    public ArrayList<Layer> layers;
    public ArrayList<Tile> reservedTiles;

    public int moveCount;

    public ArrowOverlay hintArrows;

    /** The player's sprite on the board. */
    public PlayerSprite player;
    public HintPath hintPath;

    /** Number of moves in the shortest solution. */
    public int par;

    /** Number of cells in the shortest solution path. */
    public int pathLength;

    /** Creates a new base for a game. */
    public BaseLevel(PanelActions host) {
        this.host = host;
    }

    @Override public void resume() {
        player.onAnimationStart();

        for (Layer i : layers)
            i.resume();

        // State 2 counts as playing, which reenables update and draw.
        state = 2;
    }

    @Override public void restart() {
        SoundPlayer.INSTANCE.playSound(R.raw.level_start);

        // isPlaying is false while the state is 3, so update and draw skip the level during the
        // reset.
        state = 3; // starting update
        hintArrows.reset();
        player.reset();
        moveCount = 0;

        for (Layer i : layers)
            i.restart();

        state = 2;
    }

    @Override public void setHidden(boolean hidden) {
        for (Layer i : layers)
            i.setHidden(hidden);
    }

    @Override public void pause() {
        player.onAnimationEnd();

        for (Layer i : layers)
            i.pause();

        state = 4;
    }

    @Override public void update() {
        if (!isPlaying())
            return;

        for (Layer i : layers)
            i.update();
        if (player != null)
            player.update();
        if (endMarker != null)
            endMarker.update();
    }

    @Override public void draw(Canvas canvas) {
        if (!isPlaying())
            return;

        // draws the hint-system
        HintPath path = hintPath;
        // Starts at 1 to pair each cell with its predecessor; only the first `visible` cells of
        // the hint are drawn.
        for (int i = 1; i < path.visible; ++i) {
            final CellView prev = path.path.get(i - 1);
            final CellView curr = path.path.get(i);

            // skip if the cells are not linked
            if (!prev.tile.isLinked(curr.tile))
                continue;

            // The line joins cell centres: left + width / 2 and top + height / 2.
            final float xa = prev.x + prev.width / 2f;
            final float ya = prev.y + prev.height / 2f;
            final float xb = curr.x + curr.width / 2f;
            final float yb = curr.y + curr.height / 2f;
            canvas.drawLine(xa, ya, xb, yb, path.paint);
        }

        // draws the trail and the lowest layers
        drawTrails(canvas);
        // Layer priorities -200..-101 go under the board, -100..0 between the board and the
        // sprites, and 1..100 on top. Any priority outside -200..100 is never drawn.
        drawLayer(canvas, -200, -101);

        // draws the board and the end marker
        grid.draw(canvas);
        endMarker.draw(canvas);
        drawLayer(canvas, -100, 0);

        // draws the sprites and the top layers
        drawSprites(canvas);
        hintArrows.draw(canvas);
        drawLayer(canvas, 1, 100);
    }

    /** Draws the sprites above the board. */
    public void drawSprites(Canvas canvas) {
        player.draw(canvas);
    }

    /** Draws the trails below the board. */
    public void drawTrails(Canvas canvas) {
        player.drawTrail(canvas);
    }

    /**
     * Both bounds are inclusive. A fresh list is sorted each call, so the order of layers is
     * left unchanged.
     */
    public final void drawLayer(Canvas canvas, int minIndex, int maxIndex) {
        ArrayList<Layer> layersView = new ArrayList<>();
        for (Layer layer : layers) {
            int index = layer.getPriority();
            if (index <= maxIndex && index >= minIndex)
                layersView.add(layer);
        }

        // compares layers based on their index, not the layer object.
        Collections.sort(layersView, ByIndexComparator.INSTANCE);

        for (Layer layer : layersView)
            layer.draw(canvas);
    }

    @Override public void destroy() {
        for (Layer i : layers)
            i.destroy();
        layers.clear();
        // Afterwards layers, player, hintArrows and endMarker are null, and state 7 stops
        // update and draw.
        layers = null;

        player.destroy();
        player = null;
        hintArrows.destroyed = true;
        hintArrows = null;
        endMarker.destroyed = true;
        endMarker = null;

        state = 7;
    }

    @Override public void onWon() {
        // makes sure the win event is only sent once
        if (!isOver()) {
            showWin();

            // With no host or config only the state changes. An analytics failure is logged and
            // does not block finishLevel.
            if (host != null) {
                LevelConfig config = this.config;
                if (config != null) {
                    try {
                        AnalyticsLogger.INSTANCE
                                        .logLevelEnd(config.levelNumber, config.shape, config.modifiers, true);
                    }
                    catch (Exception e) {
                        AnalyticsLogger.INSTANCE.logError("Failed sending "
                                        + "'" + "levelEnd" + "'"
                                        + " analytic message (gameWon): " + e.getMessage());
                    }
                    ((GameActivity)host).finishLevel(true, par, moveCount);
                }
            }
        }
        state = 6;
    }

    public void onLost() {
        // prevents sending the message twice
        if (!isOver()) {
            showLoss();

            if (host != null) {
                LevelConfig config = this.config;
                if (config != null) {
                    try {
                        AnalyticsLogger.INSTANCE
                                        .logLevelEnd(config.levelNumber, config.shape, config.modifiers, false);
                    }
                    catch (Exception e) {
                        AnalyticsLogger.INSTANCE.logError("Failed sending "
                                        + "'" + "levelEnd" + "'"
                                        + " analytic message (gameLost): " + e.getMessage());
                    }
                    ((GameActivity)host).finishLevel(false, par, moveCount);
                }
            }
        }
        state = 5;
    }

    public final void initLevel() {
        createGrid();
        prepareBoard();

        // fills the level with its initial data
        createSprites();
        createEndMarker();
        initLists();
        spawnLayers(true); // handles pre-path objects

        hintPath = new HintPath(this);
        // finds the shortest path
        ArrayList<Tile> path;
        // Portals are spawned before this, so the shortest path may use them.
        PortalLayer portals = null;
        for (Layer i : layers)
            if (i instanceof PortalLayer)
                portals = (PortalLayer)i;
        PathFinder pathBase = new PathFinder(startCell, portals);
        path = pathBase.findPath(endCell);
        if (path == null) {
            AnalyticsLogger.INSTANCE
                    .logError("Failed finding best path, trying again (analyzeMaze).");
            // With no path, the whole level is torn down and rebuilt on a new board.
            destroy();
            initLevel();
            return;
        }

        pathLength = path.size();
        Iterator<Tile> pathIterator = path.iterator();
        Tile prev = pathIterator.next();
        // Par counts the first move plus every later path cell that offers more than one way
        // onward, or is a portal exit. Two such junctions and no portals give par 3.
        int optimalCount = 1;
        int portalCells = 0;
        while (pathIterator.hasNext()) {
            Tile curr = pathIterator.next();
            ArrayList<Tile> links = curr.getLinked();
            links.remove(prev); // removes the cell we came from
            HashMap exits = (HashMap) pathBase.portals;
            boolean isPortalExit = (exits != null && exits.containsKey(curr));
            if (links.size() > 1 || isPortalExit) {
                optimalCount++;
                if (isPortalExit)
                    portalCells++;
            }
            prev = curr;
        }

        // portals give "free" moves
        optimalCount -= (int)(portalCells / 2f);
        par = optimalCount;

        // visualize the optimal solution
        ArrayList<CellView> screen = new ArrayList<>();
        for (Tile i : path)
            screen.add(toScreenCell(i));
        hintPath.path = screen;
        hintPath.updateVisible();

        // Timer and move-limit layers are added only once par and the path are known.
        spawnLayers(false); // handles post-path objects

        state = 2;
        SoundPlayer.INSTANCE.playSound(R.raw.level_start);
        AnalyticsLogger logger = AnalyticsLogger.INSTANCE;
        LevelConfig config = this.config;
        if (logger.firebaseAnalytics != null) {
            Bundle bundle = logger.createLevelBundle(config.levelNumber, config.shape, config.modifiers);
            logger.firebaseAnalytics.logEvent("level_created", bundle);
        }
    }

    /**
     * ENEMIES, DARK, PORTALS and TRAPS are built before the path and get reservedTiles; MAX_MOVES
     * and TIME_LIMIT are built after it.
     * Each listed modifier adds one layer, so duplicates add duplicate layers.
     */
    public final void spawnLayers(boolean pre) {
        for (Modifier modifier : config.modifiers) {
            Layer layer = null;
            switch (modifier) {
                case ENEMIES: layer = pre ? new EnemyLayer(this, reservedTiles) : null; break;
                case DARK: layer = pre ? new FogLayer(this) : null; break;
                case PORTALS: layer = pre ? new PortalLayer(this, reservedTiles) : null; break;
                case TRAPS: layer = pre ? new TrapLayer(this, reservedTiles) : null; break;
                case MAX_MOVES: layer = pre ? null : new MovesLayer(this); break;
                case TIME_LIMIT: layer = pre ? null : new TimerLayer(this); break;
                default: break;
            }
            if (layer != null)
                layers.add(layer);
        }
    }

    /** Creates the grid, dependent on the level design.
     * @see LevelConfig
     */
    public void createGrid() {
        LevelConfig config = this.config;
        int rows = config.rows;
        int columns = config.columns;
        switch (config.shape)
        {
            case HEX:
            {
                grid = new TriangleBoard(rows, columns);
                break;
            }
            case TRIANGLE:
            {
                grid = new BrickBoard(rows, columns);
                break;
            }
            default:
            {
                grid = new Grid(rows, columns);
                break;
            }
        }
        grid.setSize(ProgressCounts.INSTANCE.surfaceWidth, ProgressCounts.INSTANCE.surfaceHeight);
    }

    /** Creates the maze and selects the endpoints. */
    public void prepareBoard() {
        config.pattern.optimize(grid);

        // The cast requires every board created by createGrid to be a Grid.
        Grid grid = (Grid) this.grid;

        if (config.braidChance != 0) {
            grid.forEachCell(new BraidGenerator(grid, config.braidChance));
        }

        // MazeLevel replaces this step and may rebuild the grid from inside it.
        computeEndpoints();
    }

    public void computeEndpoints() {
        startCell = randomCell();
        // The last entry of the finder's cells, taken from a random cell, becomes the start. The
        // end is then the last entry taken from that start.
        Tile[] homes = (Tile[])new PathFinder(startCell).cells;
        endCell = homes[homes.length - 1];
        startCell = endCell; // flips the points
        homes = (Tile[])new PathFinder(endCell).cells;
        endCell = homes[homes.length - 1];
    }

    /** Creates the sprites of the level, and the objects that are directly interacting with them. */
    public void createSprites() {
        moveCount = 0;

        player = new PlayerSprite(this, PlayerSprite.stepDuration(config.shape, config.columns));

        CellView startView = toScreenCell(startCell);
        player.select(startView, true);
        hintArrows = new ArrowOverlay(this);
    }

    public void createEndMarker() {
        endMarker = new PulseOverlay(this, new LevelRenderer[] { player });
        CellView endView = grid.getPosition(endCell);
        endMarker.setTile(endView);
    }

    /** Creates the lists of layers and of the cells they interact with. */
    public void initLists() {
        layers = new ArrayList<>();
        reservedTiles = new ArrayList<>();
        reservedTiles.add(player.tile.tile); // for interactions
        reservedTiles.add(endMarker.tile.tile); // for interactions
    }

    /**
     * Moves towards the selected cell, if the sprite isn't already moving.
     */
    public void moveTo(Cell selected) {
        // Taps are ignored until the queued cells are walked.
        if (player.queue.size() > 0)
            return; // still moving

        ArrayList<CellView> list;
        Tile request = player.tile.tile;

        // converts the selection to a chain of cells
        Grid grid = (Grid)this.grid;
        ArrayList<Tile> chain = grid.getPath(request, selected);

        // the cells are transformed from logic to view
        list = new ArrayList<>();
        for (Tile i : chain)
            list.add(grid.getPosition(i));

        // update moving sprite
        if (list.size() > 0) {
            // disables hints here
            GameActivity current = (GameActivity)host;
            current.hints = null;
            current.hintCell = null;
            // Hints are cleared off the game thread through runOnUiThread.
            current.runOnUiThread(new ClearStateTask(current));

            hintArrows.reset();
            player.enqueue(list);
            moveCount++;
        }
    }

    /** Returns a random tile as base point. */
    public Tile randomCell() {
        return ((Grid)grid).getRandomCell();
    }

    public void showLoss() {
        PlayerSprite sprite = player;
        // The null checks cover calls made after destroy has cleared the sprite and hintArrows.
        if (null != sprite) {
            sprite.messageHandler.sendMessage(sprite.newMessage(1));
        }
        if (null != hintArrows) {
            hintArrows.reset();
        }
    }

    public void showWin() {
        PlayerSprite sprite = player;
        if (null != sprite) {
            sprite.messageHandler.sendMessage(sprite.newMessage(2));
        }
    }

    public CellView toScreenCell(Tile position) {
        return grid.getPosition(position);
    }
}
