/*
 * An action handler whose mode is fixed by the constructor. Kind 0 drives a SearchWalker through a
 * random exploration, and any other kind shows direction hints around a PlayerSprite. The search
 * mode marks tiles as visited and prefers neighbours whose grid path ends on an unvisited tile or
 * passes the end cell; otherwise it falls back to the previous cell. The hint mode gives the
 * player's exits to the activity for the UI thread, then appends arrow triangles to the level's
 * ArrowOverlay.
 */
package game.sprite;

import app.game.BillingManager;
import app.game.ProgressCounts;
import w4.Cell;
import board.CellView;
import game.core.GameContext;
import hai.lior.mazeme.GameActivity;
import app.maze.BaseLevel;
import app.ui.ShowDirectionsTask;
import maze.Tile;
import model.ActionHandler;
import model.Circle;
import random.RandomUtil;

import java.util.ArrayList;

public final class PathAction implements ActionHandler {

    public final int kind;
    public final Object owner;

    public PathAction(SearchWalker w) {
        this.kind = 0;
        this.owner = w;
    }

    public PathAction(PlayerSprite s) {
        this.kind = 1;
        this.owner = s;
    }

    public PathAction(BillingManager m) {
        this.kind = 2;
        this.owner = m;
    }

    @Override
    public void run(final CellView view, final Walker sprite) {
        if (kind == 0) {
            runSearch(view, sprite);
        } else {
            runHint(view, sprite);
        }
    }

    private void runSearch(final CellView view, final Walker sprite) {
        final SearchWalker walker = (SearchWalker) owner;
        final Tile end = ((BaseLevel) walker.game).endCell;
        final Tile obj = walker.tile.tile;
        // Nothing is queued here, so advance gets no further move to finish.
        if (walker.destroyed || obj == end) {
            return;
        }
        walker.visitedTiles.put(obj, Boolean.TRUE);
        final ArrayList<SearchWalker.Candidate> viable = new ArrayList<SearchWalker.Candidate>();

        for (Tile neighbor : obj.getLinked()) {
            final SearchWalker.Candidate candidate = walker.buildCandidate(obj, neighbor);
            // A candidate is kept if its path ends somewhere new, or if the path reaches the end
            // even through visited tiles. This means the end cell is never ruled out.
            if (!walker.visitedTiles.containsKey(candidate.last) || candidate.path.contains(end)) {
                viable.add(candidate);
            }
        }

        // When every neighbour is used up, the walker heads back toward the previous history cell.
        // In that case previousNode must not be null.
        final SearchWalker.Candidate chosen = viable.size() == 0
                ? walker.buildCandidate(obj, walker.previousNode().tile)
                : (SearchWalker.Candidate) RandomUtil.randomElement(viable);

        final ArrayList<CellView> screenPath = new ArrayList<CellView>();
        for (Tile step : chosen.path) {
            screenPath.add(((BaseLevel) walker.game).toScreenCell(step));
            // Every tile along the chosen path is marked as visited, not just its last tile.
            walker.visitedTiles.put(step, Boolean.TRUE);
        }
        walker.enqueue(screenPath);
    }

    private void runHint(final CellView view, final Walker sprite) {
        final PlayerSprite player = (PlayerSprite) owner;
        final GameContext g = player.game;
        final CellView playerView = player.tile;
        final BaseLevel baseLevel = (BaseLevel) g;
        if (baseLevel.isOver()) {
            return;
        }

        final ArrayList<Cell> directions = playerView.tile.getDirections();
        final CellView previousNode = baseLevel.player.previousNode();
        final GameActivity act = (GameActivity) baseLevel.host;
        // The activity gets a copy because directions is trimmed below, so the UI list still
        // includes the way back.
        final ArrayList<Cell> directions2 = (ArrayList<Cell>) directions.clone();
        act.hints = directions2;
        act.hintCell = playerView;
        act.runOnUiThread(new ShowDirectionsTask(act, directions2, playerView));

        // no arrow back toward the previous cell
        if (previousNode != null) {
            directions.remove(playerView.tile.getDirectionTo(previousNode.tile, true));
        }

        ArrowOverlay overlay = baseLevel.hintArrows;
        overlay.tile = playerView;
        overlay.bounds = overlay.computeBounds(playerView);
        // Arrows are appended to the overlay's current list, and only reset empties it. The
        // updating flag hides the list from draw while it grows.
        overlay.updating = true;

        for (Cell direction : directions) {
            final ArrayList<Circle> arrows = overlay.arrows;
            final Circle arrow = new Circle();
            final float shortSide = Math.min(playerView.width, playerView.height);
            final float scale = playerView.tile.getSizeRatio();
            // Arrow length is min(ratio × short side, surfaceWidth × 0.05). For example, ratio 0.3 on
            // a 100 px cell gives 30, and surfaceWidth 400 gives 20, so the length is 20, half is 14
            // and the offset is 32.
            final float arrowLength = Math.min(scale * shortSide, ProgressCounts.INSTANCE.surfaceWidth * 0.05f);
            final float half = arrowLength * 0.7f;
            final float degrees = playerView.tile.getAngle(direction);
            final double angle = Math.toRadians(degrees);
            final float cx = playerView.width / 2.0f + playerView.x;
            final float cy = playerView.height / 2.0f + playerView.y;
            final float offset = 1.6f * arrowLength;
            // The arrow centre sits offset pixels from the cell centre, along the angle that
            // getAngle returns in degrees.
            final float arrowX = (float) (cx + Math.cos(angle) * offset);
            final float arrowY = (float) (Math.sin(angle) * offset + cy);
            // triangle: point along the direction, two corners at right angles to it
            arrow.x1 = (float) (Math.cos(angle) * half + arrowX);
            arrow.y1 = (float) (Math.sin(angle) * half + arrowY);
            // The two base corners lie at ±90 degrees from the point, so each triangle points
            // outward and has a base 2 × half wide.
            final double side = Math.toRadians(degrees + 90.0f);
            arrow.x2 = (float) (Math.cos(side) * half + arrowX);
            arrow.y2 = (float) (Math.sin(side) * half + arrowY);
            final double opposite = Math.toRadians(degrees - 90.0f);
            arrow.x3 = (float) (Math.cos(opposite) * half + arrowX);
            arrow.y3 = (float) (Math.sin(opposite) * half + arrowY);
            arrows.add(arrow);
        }
        overlay.updating = false;
    }

}
