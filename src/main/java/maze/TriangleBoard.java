/*
 * Lays out and draws a grid of flat-topped six-sided cells in columns, with odd columns pushed
 * down half a cell so neighbouring columns interlock. setSize must run before getPosition or draw,
 * because it builds the metrics and re-centres the grid vertically. linkNeighbors gives each cell
 * up to six neighbours. draw strokes the west-facing and top sides only on the board boundary, and
 * the east-facing and bottom sides unless linked, so every shared side is drawn once.
 */
package maze;

import android.graphics.Canvas;
import g2.CellVisitor;
import w4.CellSize;
import board.CellView;

public class TriangleBoard extends Grid {
    public TriangleMetrics metrics;

    public TriangleBoard(int rows, int columns) {
        super(rows, columns);
    }

    public static class TriangleCell {
        public final float left;
        public final float innerLeft;
        public final float innerRight;
        public final float right;
        public final float top;
        public final float middle;
        public final float bottom;

        public TriangleCell(Tile cell, TriangleMetrics metrics, float marginX, float marginY) {
            // Columns advance three half-widths, so column 1's left point lines up with column 0's
            // innerRight. With halfWidth 10 and no margin, column 0 spans 0 to 40 and column 1
            // starts at 30.
            final float centerX = marginX + metrics.width + cell.getColumn() * 3 * metrics.halfWidth;
            // Odd columns are shifted down by half a cell
            final float centerY =
                    marginY + metrics.halfHeight + cell.getRow() * metrics.height +
                            (cell.getColumn() % 2 == 1 ? metrics.halfHeight : 0);

            this.left = centerX - metrics.width;
            this.innerLeft = centerX - metrics.halfWidth;
            this.innerRight = centerX + metrics.halfWidth;
            this.right = centerX + metrics.width;
            this.top = centerY - metrics.halfHeight;
            this.middle = centerY;
            this.bottom = centerY + metrics.halfHeight;
        }
    }

    public static class TriangleMetrics {
        public final float halfWidth;
        public final float width;
        public final float halfHeight;
        public final float height;

        public TriangleMetrics(CellSize cellSize, int columns) {
            final float oneThirdWidth = cellSize.width / 3f;
            // Shrinks the horizontal size so the layout, which spans 3 × columns + 1 half-widths,
            // fits in columns × cellSize.width. For example, 4 columns of width 30 give halfWidth
            // about 9.17 and a span of about 119.2, within 120.
            halfWidth = (float) (columns * 3 - 1) / (columns * 3) * oneThirdWidth;
            width = 2 * halfWidth;

            halfHeight = cellSize.height / 2f;
            height = 2 * halfHeight;
        }
    }

    @Override
    public CellView getPosition(Tile cell) {
        final TriangleCell position = new TriangleCell(cell, this.metrics, this.gridMarginX, this.gridMarginY);
        return new CellView(
                cell, position.left, position.top,
                position.right - position.left, position.bottom - position.top);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        // Re-centres vertically over rows + 0.5 cell heights, the extra half coming from the
        // odd-column offset: height 1000 with 9 rows of 100 leaves a margin of 25.
        this.gridMarginY = (height - (rows + 0.5f) * this.cellSize.height) / 2f;
        this.metrics = new TriangleMetrics(cellSize, this.columns);
    }

    @Override
    public void draw(Canvas canvas) {
        this.forEachCell(new CellVisitor(3) {
            @Override
            public boolean visit(Tile cell) {
                final HexCell hexCell = (HexCell)cell;
                final TriangleCell triangle = new TriangleCell(cell, metrics, gridMarginX, gridMarginY);
                // West-facing and top sides belong to the neighbour on that side, so they are
                // drawn here only when there is no neighbour.
                if (hexCell.southWest == null) {
                    canvas.drawLine(triangle.left, triangle.middle, triangle.innerLeft, triangle.bottom, wallPaint);
                }
                if (hexCell.northWest == null) {
                    canvas.drawLine(triangle.left, triangle.middle, triangle.innerLeft, triangle.top, wallPaint);
                }
                if (hexCell.north == null) {
                    canvas.drawLine(triangle.innerLeft, triangle.top, triangle.innerRight, triangle.top, wallPaint);
                }
                if (!hexCell.isLinked(hexCell.northEast)) {
                    canvas.drawLine(triangle.innerRight, triangle.top, triangle.right, triangle.middle, wallPaint);
                }
                if (!hexCell.isLinked(hexCell.southEast)) {
                    canvas.drawLine(triangle.right, triangle.middle, triangle.innerRight, triangle.bottom, wallPaint);
                }
                if (!hexCell.isLinked(hexCell.south)) {
                    canvas.drawLine(triangle.innerRight, triangle.bottom, triangle.innerLeft, triangle.bottom, wallPaint);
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
                final HexCell c = (HexCell)cell;
                if (c == null) return false;
                final int r = c.row;
                final int col = c.column;
                // Even columns sit half a row above odd ones
                final boolean even = col % 2 == 0;
                // r0 and r1 are the rows of the upper and lower side neighbours in the adjacent
                // columns. For example, (2, 2) has north-west (1, 1) and south-west (2, 1), and
                // (2, 1) in turn sees (2, 2) as north-east.
                final int r0 = even ? r - 1 : r;
                final int r1 = even ? r : r + 1;
                c.northWest = getCell(r0, col - 1);
                c.north = getCell(r - 1, col);
                c.northEast = getCell(r0, col + 1);
                c.southWest = getCell(r1, col - 1);
                c.south = getCell(r + 1, col);
                c.southEast = getCell(r1, col + 1);
                return false;
            }
        });
    }

    @Override
    public Tile createCell(int row, int column) {
        return new HexCell(row, column);
    }

    @Override
    public CellSize getCellSize() {
        // Height divides by rows + 0.5 to leave room for the offset odd columns and is capped at
        // 1.2 times the width.
        final float width = (this.width - 2 * this.gridMarginX) / this.columns;
        final float height = Math.min((this.height - 2 * this.gridMarginY) / (this.rows + 0.5f), 1.2f * width);
        return new CellSize(width, height);
    }
}
