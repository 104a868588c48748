/*
 * Lays out and draws a maze of alternating up- and down-pointing triangles, where each cell in a
 * row overlaps its neighbours by half a width. setSize builds the metrics that getPosition and
 * draw read, so metrics is null until a resize has happened. linkNeighbors gives every cell its
 * west and east neighbours plus one vertical neighbour across its flat base. draw builds a
 * BrickCell per tile and strokes only the walls that tile owns, so each shared wall appears once.
 */
package maze;

import android.graphics.Canvas;
import g2.CellVisitor;
import w4.CellSize;
import board.CellView;

public class BrickBoard extends Grid {
    public BrickMetrics metrics;

    public BrickBoard(int rows, int columns) {
        super(rows, columns);
    }

    public static class BrickCell {
        public final float left;
        public final float centerY;
        public final float centerX;
        public final float right;
        public final float upperY;
        public final float lowerY;

        /**
         * Centres advance by half a width per column because neighbours share a slanted side. With
         * halfWidth 10 and no margin, columns 0, 1 and 2 centre at 10, 20 and 30, so column 1
         * spans 10 to 30.
         */
        public BrickCell(HexTile cell, BrickMetrics metrics, float marginX, float marginY) {
            final float centerX = marginX + metrics.halfWidth + cell.column * metrics.halfWidth;
            final float centerY =
                    marginY + metrics.halfHeight + cell.row * metrics.height;

            this.left = centerX - metrics.halfWidth;
            this.centerX = centerX;
            this.right = centerX + metrics.halfWidth;
            this.centerY = centerY;
            // Even cells point up, odd cells point down
            if (cell.isEvenParity()) {
                upperY = centerY - metrics.halfHeight;
                lowerY = centerY + metrics.halfHeight;
            } else {
                // For down-pointing cells upperY is the larger, lower-on-screen value: upperY
                // names the apex and lowerY the base, not their order on screen.
                upperY = centerY + metrics.halfHeight;
                lowerY = centerY - metrics.halfHeight;
            }
        }
    }

    public static class BrickMetrics {
        public final float halfWidth;
        public final float halfHeight;
        public final float height;

        public BrickMetrics(CellSize cellSize) {
            halfWidth = cellSize.width / 2f;
            height = cellSize.height;
            halfHeight = height / 2f;
        }
    }

    @Override
    public CellView getPosition(Tile cell) {
        final HexTile hexCell = (HexTile)cell;
        final BrickCell position = new BrickCell(hexCell, this.metrics, this.gridMarginX, this.gridMarginY);
        final CellView result = new CellView(cell, position.left, position.centerY - metrics.halfHeight,
                position.right - position.left, metrics.height);
        // The view starts as the cell's bounding box, then moves a tenth of the height toward the
        // base and is halved. With top 100 and height 40, an even cell's view becomes y 104 with
        // height 20.
        result.y += metrics.halfHeight * (hexCell.isEvenParity() ? 0.2f : -0.2f);
        result.height /= 2f;
        return result;
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        this.metrics = new BrickMetrics(cellSize);
    }

    @Override
    public void draw(Canvas canvas) {
        this.forEachCell(new CellVisitor(3) {
            @Override
            public boolean visit(Tile cell) {
                final HexTile hexCell = (HexTile)cell;
                final BrickCell brick = new BrickCell(hexCell, metrics, gridMarginX, gridMarginY);
                // The west wall is drawn only on the board edge; an interior west side is the west
                // neighbour's east side and is drawn by that neighbour.
                if (hexCell.west == null) {
                    canvas.drawLine(brick.left, brick.lowerY, brick.centerX, brick.upperY, wallPaint);
                }
                if (!hexCell.isLinked(hexCell.east)) {
                    canvas.drawLine(brick.right, brick.lowerY, brick.centerX, brick.upperY, wallPaint);
                }
                // An up cell's base is shared with the down cell below it, which draws that base
                // when it is not linked north. So the up cell draws its base only on the bottom
                // edge.
                final boolean drawBase = hexCell.isEvenParity() && hexCell.south == null ||
                        !hexCell.isEvenParity() && !hexCell.isLinked(hexCell.north);
                if (drawBase) {
                    canvas.drawLine(brick.right, brick.lowerY, brick.left, brick.lowerY, wallPaint);
                }
                return false;
            }
        });
    }

    @Override
    public void linkNeighbors() {
        this.forEachCell(new CellVisitor(3) {
            @Override
            public boolean visit(Tile cell) {
                final HexTile c = (HexTile)cell;
                if (c == null) return false;
                final int r = c.row;
                final int col = c.column;
                c.west = getCell(r, col - 1);
                c.east = getCell(r, col + 1);
                // Each triangle gets only the vertical neighbour across its base: south for up
                // cells, north for down cells.
                if (c.isEvenParity()) {
                    cell.setSouth(getCell(r + 1, col));
                } else {
                    cell.setNorth(getCell(r - 1, col));
                }
                return false;
            }
        });
    }

    @Override
    public Tile createCell(int row, int column) {
        return new HexTile(row, column);
    }

    @Override
    public CellSize getCellSize() {
        // Because columns overlap by half, n columns span n/2 + 0.5 widths, so 10 columns across
        // 550 pixels give width 100. Height fills the rows but is capped at 1.1 times the width.
        final float width = (this.width - 2 * this.gridMarginX) /  (this.columns / 2f + 0.5f);
        final float height = Math.min((this.height - 2 * this.gridMarginY) / this.rows, 1.1f * width);
        return new CellSize(width, height);
    }
}
