/*
 * Checks maze building and board geometry under Robolectric, with no activity running. Levels of
 * every shape and of several numbers are built through BaseLevel or MazeLevel exactly as a game
 * would build them. Each resulting Grid is then checked for mutual links, for every tile being
 * reachable through PathFinder, and for where the start and end land. setUp fills the shared
 * singletons that level building reads before any test runs. Other tests pin LevelConfig's sizes,
 * counts and patterns to worked numbers, run PathFinder on a hand-linked row with and without a
 * portal pair, and check the neighbour and direction rules of each board class.
 */
package app.maze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import app.game.ProgressCounts;
import app.game.ResourceHelper;
import app.game.SoundPlayer;
import app.panels.PanelActions;
import board.CellView;
import game.layer.PortalLayer;
import game.sprite.PortalSprite;
import grid.Shape;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import maze.BrickBoard;
import maze.Grid;
import maze.Tile;
import maze.TriangleBoard;
import modes.Modifier;
import optimizer.BiasedGraphOptimizer;
import optimizer.GraphPartitioner;
import optimizer.GreedyPathBuilder;
import optimizer.HybridGraphOptimizer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import path.PathFinder;
import w4.Cell;

@RunWith(RobolectricTestRunner.class)
public class MazeGenerationTest {
    /**
     * Listener whose callbacks all do nothing: the levels here only need some PanelActions host to
     * be built against, and nothing reacts to panels.
     */
    private final PanelActions host = new PanelActions() {
        public void onApproveHint() { }
        public void onClose() { }
        public void onMenu() { }
        public void onRegenerate() { }
        public void onReset() { }
        public void onNextLevel() { }
        public void onControlsChanged() { }
    };

    @Before
    public void setUp() {
        // Gives the resource helper Robolectric's application as its context, so level code can
        // load resources on the JVM.
        ResourceHelper.INSTANCE.context = RuntimeEnvironment.getApplication();
        // The surface size GameActivity stores before it builds a level.
        ProgressCounts.INSTANCE.surfaceWidth = 1080;
        ProgressCounts.INSTANCE.surfaceHeight = 1920;
        ProgressCounts.INSTANCE.strokeBaseWidth = 1080;
        // As BaseActivity leaves it (no sounds loaded here).
        if (SoundPlayer.INSTANCE.soundIds == null) SoundPlayer.INSTANCE.soundIds = new HashMap<>();
    }

    /** A level of each shape and each maze pattern, built as GameActivity does. */
    @Test
    public void buildsPlayableLevelOfEachShapeAndPattern() {
        // Greedy 1, 36; partitioner 2, 9; hybrid 23, 63; biased 27, 35 (9, 27, 36, 63 with obstacles).
        int[] levels = {1, 2, 9, 23, 27, 35, 36, 63};
        // Indexed by Shape.ordinal(), so the order must follow the enum's declaration order, and a
        // fourth Shape constant would index past the end of this array.
        Class<?>[] boards = {Grid.class, TriangleBoard.class, BrickBoard.class};
        for (Shape shape : Shape.values()) {
            for (int number : levels) {
                // A fresh BaseLevel for each case, so no grid or sprite carries over from the one
                // before; config must be set before initLevel builds from it.
                BaseLevel level = new BaseLevel(host);
                level.config = config(shape, number, Modifier.CLASSIC);
                level.initLevel();
                String at = shape + " level " + number;
                Grid grid = (Grid) level.grid;
                // assertSame on the Class object demands the exact board class, so a subclass of
                // the expected board would fail here.
                assertSame(at, boards[shape.ordinal()], grid.getClass());
                assertEquals(at, level.config.rows, grid.rows);
                assertEquals(at, level.config.columns, grid.columns);
                assertMazeSound(at, grid);

                assertNotNull(at, level.startCell);
                assertNotNull(at, level.endCell);
                assertNotSame(at, level.startCell, level.endCell);
                PathFinder finder = new PathFinder(level.startCell);
                // cells lists every tile reached from the start, so its length equals the cell
                // count only when no tile is cut off from the rest.
                assertEquals(at + " every cell reachable", grid.getCellCount(), finder.cells.length);
                // The end is a farthest cell from the start.
                assertEquals(at, finder.distanceTo(finder.cells[finder.cells.length - 1]),
                        finder.distanceTo(level.endCell), 0f);
                ArrayList<Tile> path = finder.findPath(level.endCell);
                // pathLength counts tiles with both ends included: a path that goes from start to
                // end in two steps has 3 tiles, so pathLength is 3.
                assertEquals(at, path.size(), level.pathLength);
                // par must be at least 1 and must stay below the tile count, so for a 3-tile path
                // only par 1 or 2 passes.
                assertTrue(at + " par " + level.par, level.par >= 1 && level.par < level.pathLength);
                // The player and the end marker hold CellViews; their tile field must be the very
                // Tile objects the level chose.
                assertSame(at, level.startCell, level.player.tile.tile);
                assertSame(at, level.endCell, level.endMarker.tile.tile);
            }
        }
    }

    /** A bot level (MazeLevel) starts in a corner and still gets a reachable end. */
    @Test
    public void buildsBotLevelOfEachShape() {
        for (Shape shape : Shape.values()) {
            MazeLevel level = new MazeLevel(host, 0);
            level.config = config(shape, 12, Modifier.BOT);
            level.initLevel();
            Grid grid = (Grid) level.grid;
            assertMazeSound(shape.name(), grid);
            // A bot level always starts at row 0, column 0, whatever the shape of its board.
            assertSame(shape.name(), grid.getCell(0, 0), level.startCell);
            assertNotNull(shape.name(), level.endCell);
            assertEquals(grid.getCellCount(), new PathFinder(level.startCell).cells.length);
            assertTrue(level.par >= 1);
        }
    }

    /** Links are mutual, between neighbours, and match each tile's directions. */
    private static void assertMazeSound(String at, Grid grid) {
        // For every tile, the set of linked tiles must equal the set reached by following its own
        // directions with linked set to true. A null returned for one of its directions would land
        // in viaDirections and break the equality. Sets ignore both order and duplicates.
        for (Tile[] row : grid.cells) {
            for (Tile tile : row) {
                HashSet<Tile> linked = new HashSet<>(tile.getLinked());
                HashSet<Tile> viaDirections = new HashSet<>();
                for (Cell direction : tile.getDirections()) {
                    viaDirections.add(tile.getNeighbour(direction, true));
                }
                assertEquals(at + " directions of " + tile.getRow() + "," + tile.getColumn(), linked, viaDirections);
                for (Tile other : linked) {
                    // Each link must hold from both ends and must join two geometric neighbours,
                    // never two tiles that are apart.
                    assertTrue(at, other.isLinked(tile));
                    assertTrue(at, tile.getNeighbours().contains(other));
                }
            }
        }
    }

    @Test
    public void levelConfigSizesCountsAndPatternsFollowLevelAndMode() {
        // Level 30: 5 + 6 steps, base 18; hexagons x0.9, triangles x1.5.
        LevelConfig rect = config(Shape.RECT, 30);
        LevelConfig hex = config(Shape.HEX, 30);
        LevelConfig tri = config(Shape.TRIANGLE, 30);
        // Hexagons: 18 × 0.9 = 16.2, kept as 16 columns. Triangles: 18 × 1.5 = 27 columns.
        assertEquals(18, rect.columns);
        assertEquals(23, rect.rows);
        assertEquals(16, hex.columns);
        assertEquals(19, hex.rows);
        assertEquals(27, tri.columns);
        assertEquals(24, tri.rows);
        assertEquals(7, config(Shape.RECT, 1).columns);
        // Sizes keep growing with the level number: level 1 gives 7 columns and level 5000 gives
        // 107.
        assertEquals(107, config(Shape.RECT, 5000).columns);
        // 107 × 1.5 = 160.5, and the expected value is 160, so the fraction is dropped here rather
        // than rounded up.
        assertEquals(160, config(Shape.TRIANGLE, 5000).columns);

        // Every 9th level has obstacles.
        assertEquals(0.2f, config(Shape.RECT, 18).braidChance, 0f);
        // 18 is a multiple of 9 and gets 0.2; 19 is not, and gets no braiding.
        assertEquals(0f, config(Shape.RECT, 19).braidChance, 0f);

        // Patterns: by level % 5 below 20, by level % 8 from 20 on.
        Object[][] patterns = {
                {1, GreedyPathBuilder.class}, {2, GraphPartitioner.class}, {4, GraphPartitioner.class},
                {5, GreedyPathBuilder.class}, {21, GraphPartitioner.class}, {27, BiasedGraphOptimizer.class},
                {31, HybridGraphOptimizer.class}, {32, GreedyPathBuilder.class}};
        // The levels of 20 and above leave remainders 5, 3, 7 and 0 on division by 8, one for each
        // of the classes listed.
        for (Object[] p : patterns) {
            assertSame("level " + p[0], p[1], config(Shape.RECT, (Integer) p[0]).pattern.getClass());
        }

        // Mode counts, rounded, never zero; hexagons get fewer.
        LevelConfig enemies = config(Shape.RECT, 30, Modifier.ENEMIES);
        // Level 30 with enemies on a square board gives 4 enemies, and on a hexagon board only 2.
        assertEquals(4, enemies.enemyCount);
        // With ENEMIES, level 30 gets a braid chance of 0.3, even though 30 is not a multiple of
        // 9.
        assertEquals(0.3f, enemies.braidChance, 0f);
        assertEquals(2, config(Shape.HEX, 30, Modifier.ENEMIES).enemyCount);
        assertEquals(1, config(Shape.RECT, 1, Modifier.ENEMIES).enemyCount);
        LevelConfig mixed = config(Shape.RECT, 30, Modifier.PORTALS, Modifier.TRAPS);
        assertEquals(2, mixed.portalCount);
        assertEquals(5, mixed.spikeCount);
        // ENEMIES is not among the modifiers here, so its count stays 0 while the two chosen modes
        // both get their counts.
        assertEquals(0, mixed.enemyCount);
        assertEquals(1, config(Shape.HEX, 30, Modifier.PORTALS).portalCount);
        // BOT gives 0.3 braiding even at level 1, which has no obstacles.
        assertEquals(0.3f, config(Shape.RECT, 1, Modifier.BOT).braidChance, 0f);

        assertEquals(3, config(Shape.RECT, 1, Modifier.ENEMIES, Modifier.DARK).moveAllowance(4));
        // With no modifiers the allowance is 0; ENEMIES plus DARK give 3 for an argument of 4.
        assertEquals(0, config(Shape.RECT, 1).moveAllowance(4));
    }

    /**
     * Reorders the arguments for LevelConfig, which takes the modifiers before the level number;
     * with no modifiers given it receives an empty array.
     */
    private static LevelConfig config(Shape shape, int level, Modifier... modifiers) {
        return new LevelConfig(shape, modifiers, level);
    }

    @Test
    public void pathFinderFollowsLinksAndPortals() {
        // One row: 0-1-2 and 3-4-5, with no passage between 2 and 3.
        Grid grid = new Grid(1, 6);
        Tile[] c = grid.cells[0];
        c[0].link(c[1]);
        c[1].link(c[2]);
        c[3].link(c[4]);
        c[4].link(c[5]);

        // With no portal layer, the search visits only the tiles linked to the start, in the order
        // it reaches them.
        PathFinder plain = new PathFinder(c[0]);
        assertEquals(Arrays.asList(c[0], c[1], c[2]), Arrays.asList(plain.cells));
        assertEquals(Arrays.asList(c[0], c[1], c[2]), plain.findPath(c[2]));
        // Distance counts steps, not tiles: two links from the start gives 2.
        assertEquals(2f, plain.distanceTo(c[2]), 0f);
        // An end that cannot be reached gives null, not an empty list.
        assertNull(plain.findPath(c[5]));
        assertNull(plain.portals);

        // A portal pair on 1 and 4 joins the halves.
        BaseLevel level = new BaseLevel(host);
        level.config = config(Shape.RECT, 1);
        // An empty tile list: the layer exists here only to carry the two portal sprites added
        // below.
        PortalLayer layer = new PortalLayer(level, new ArrayList<Tile>());
        PortalSprite a = new PortalSprite(level, new Pair<>(0, 0));
        PortalSprite b = new PortalSprite(level, new Pair<>(0, 0));
        a.setTile(new CellView(c[1], 0, 0, 10, 10));
        b.setTile(new CellView(c[4], 40, 0, 10, 10));
        // Each portal is linked to the other, since the jump is tested from both ends through the
        // portals map.
        a.linked = b;
        b.linked = a;
        layer.children.add(a);
        layer.children.add(b);

        PathFinder portals = new PathFinder(c[0], layer);
        // The path jumps straight from tile 1 to tile 4, and the jump counts as one step: 0→1,
        // 1→4, 4→5 gives a distance of 3.
        assertEquals(Arrays.asList(c[0], c[1], c[4], c[5]), portals.findPath(c[5]));
        // Through the portal all six tiles become reachable, against three without it.
        assertEquals(6, portals.cells.length);
        assertEquals(3f, portals.distanceTo(c[5]), 0f);
        assertSame(c[4], portals.portals.get(c[1]));
        assertSame(c[1], portals.portals.get(c[4]));
    }

    @Test
    public void neighbourAndDirectionRulesOfEachTileShape() {
        Grid[] boards = {new Grid(4, 5), new TriangleBoard(4, 5), new BrickBoard(4, 5)};
        for (Grid board : boards) {
            for (Tile[] row : board.cells) {
                for (Tile tile : row) {
                    // With linked false, walls are ignored. Every neighbour relation must hold
                    // from both sides, and the direction to a neighbour must lead straight back to
                    // it.
                    for (Tile other : tile.getNeighbours()) {
                        assertTrue(other.getNeighbours().contains(tile));
                        Cell direction = tile.getDirectionTo(other, false);
                        assertSame(other, tile.getNeighbour(direction, false));
                    }
                }
            }
        }
        // Square: four sides; a link shows as one direction.
        Grid square = boards[0];
        Tile middle = square.getCell(1, 1);
        assertEquals(4, middle.getNeighbours().size());
        // A corner square has only two neighbours, because the other two sides face off the board.
        assertEquals(2, square.getCell(0, 0).getNeighbours().size());
        middle.link(square.getCell(1, 2));
        // getDirections lists only linked sides, so one link gives exactly one direction, seen
        // from each end.
        assertEquals(Arrays.asList(Cell.EAST), middle.getDirections());
        assertEquals(Arrays.asList(Cell.WEST), square.getCell(1, 2).getDirections());
        // With linked true an unlinked side gives null; with linked false the same side gives the
        // geometric neighbour.
        assertNull(middle.getNeighbour(Cell.NORTH, true));
        assertSame(square.getCell(0, 1), middle.getNeighbour(Cell.NORTH, false));

        // Hexagons: odd columns sit half a row lower.
        Grid hex = boards[1];
        assertEquals(6, hex.getCell(1, 2).getNeighbours().size());
        // Cell (1,2) is in an even column, so its two west neighbours in odd column 1 are at rows
        // 0 and 1.
        assertSame(hex.getCell(0, 1), hex.getCell(1, 2).getNeighbour(Cell.NORTH_WEST, false));
        assertSame(hex.getCell(1, 1), hex.getCell(1, 2).getNeighbour(Cell.SOUTH_WEST, false));
        assertSame(hex.getCell(1, 2), hex.getCell(1, 1).getNeighbour(Cell.NORTH_EAST, false));

        // Triangles: even (row + column) points up and meets south, odd points down and meets north.
        Grid tri = boards[2];
        // Row 1 + column 1 = 2 is even, so this tile points up; row 1 + column 2 = 3 is odd, so
        // the next one points down.
        Tile up = tri.getCell(1, 1);
        Tile down = tri.getCell(1, 2);
        assertEquals(new HashSet<>(Arrays.asList(tri.getCell(1, 0), tri.getCell(1, 2), tri.getCell(2, 1))),
                new HashSet<>(up.getNeighbours()));
        assertEquals(new HashSet<>(Arrays.asList(tri.getCell(1, 1), tri.getCell(1, 3), tri.getCell(0, 2))),
                new HashSet<>(down.getNeighbours()));
        // Side neighbours in one row are reached through diagonal directions, not east or west.
        assertEquals(Cell.NORTH_EAST, up.getDirectionTo(down, false));
        assertEquals(Cell.SOUTH_WEST, down.getDirectionTo(up, false));
        assertSame(tri.getCell(2, 1), up.getNeighbour(Cell.SOUTH_EAST, false));
        assertSame(tri.getCell(0, 2), down.getNeighbour(Cell.NORTH_WEST, false));
        assertNull(up.getNeighbour(Cell.NORTH, false));
        // A down triangle in the top row meets only its row.
        assertEquals(2, tri.getCell(0, 1).getNeighbours().size());
        up.link(down);
        // After linking, each of the two triangles shows only the diagonal that leads to the
        // other.
        assertEquals(Arrays.asList(Cell.NORTH_EAST), up.getDirections());
        assertEquals(Arrays.asList(Cell.SOUTH_WEST), down.getDirections());
    }
}
