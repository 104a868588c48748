/*
 * Holds a rows-by-columns array of square cells, wires each cell to its compass neighbours, and
 * draws the maze walls on an Android Canvas. setSize must run before draw or getPosition, since it
 * fills cellSize, which the CellRect geometry reads; it also recentres the board vertically.
 * forEachCell is the shared traversal that linkNeighbors, draw and outside visitors run over.
 * getPath follows a corridor of linked cells from one starting cell.
 */
package maze;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import g2.CellVisitor;

import hai.lior.mazeme.R;

import java.util.ArrayList;

import random.RandomUtil;
import w4.CellSize;
import board.CellView;
import app.game.ProgressCounts;
import app.game.ResourceHelper;

public class Grid implements BoardRenderer {
  public final int rows;
  public final int columns;
  /**
   * Indexed [row][column]; forEachCell skips null slots and getCell returns them as they are.
   */
  public Tile[][] cells;
  public int width;
  public int height;
  public CellSize cellSize;
  /**
   * Margins are raised to at least the stroke width in the constructor, and setSize then replaces
   * gridMarginY with the vertical centring offset.
   */
  public float gridMarginX = 15F;
  public float gridMarginY = 15F;
  public final Paint wallPaint;

  public Grid(int rows, int columns) {
    this.rows = rows;
    this.columns = columns;
    this.cells = new Tile[rows][columns];
    for (int i = 0; i < rows; i++) {
      for (int j = 0; j < columns; j++) {
        this.cells[i][j] = createCell(i, j);
      }
    }
    // Runs only after the loop, because each neighbour lookup needs every cell to exist already.
    linkNeighbors();

    // Calculate the thickness for the diagonals and walls
    float thickness = 0.0075f - Math.min(0.0002f * columns, 0.005F);
    // The value is truncated to whole pixels and is never below 1; for example, strokeBaseWidth 1000 ×
    // 0.0055 gives 5.
    float strokeWidth = Math.max((int) (ProgressCounts.INSTANCE.strokeBaseWidth * thickness), 1);
    // Android strokes are centred on the path, so a margin at least one stroke wide keeps the
    // border walls inside the view.
    gridMarginX = Math.max(gridMarginX, strokeWidth);
    gridMarginY = Math.max(gridMarginY, strokeWidth);

    this.wallPaint = new Paint();
    this.wallPaint.setColor(ResourceHelper.INSTANCE.getColor(R.color.grid));
    this.wallPaint.setStrokeWidth(strokeWidth);
    this.wallPaint.setStrokeCap(Paint.Cap.ROUND);
    this.wallPaint.setStrokeJoin(Paint.Join.ROUND);
  }

  public String toString() {
    StringBuilder output = new StringBuilder();
    // Each NUL char of the blank array becomes "---+", so three columns produce "+---+---+---+".
    output.append("GRID:\n+").append(new String(new char[this.columns]).replace("\0", "---+")).append("\n");
    String prefix, postfix;
    ArrayList<String> renders = new ArrayList<>();
    for (int i = 0; i < this.cells.length; i++) {
      prefix = "|";
      postfix = "+";
      for (Tile cell : this.cells[i]) {
        // A null slot is drawn as a new unwired cell; its null neighbours are never linked, so it
        // shows closed east and south walls.
        if (cell == null) cell = createCell(-1, -1);
        String rightWall = cell.isLinked(cell.getEast()) ? " " : "|";
        prefix += "   " + rightWall;
        String bottomWall = cell.isLinked(cell.getSouth()) ? "   " : "---";
        postfix += bottomWall + "+";
      }
      renders.add(prefix + "\n" + postfix + "\n");
    }
    output.append(TextUtils.join("", renders));

    return output.toString();
  }

  @Override
  public CellView getPosition(Tile cell) {
    CellRect rect = new CellRect(cell, cellSize, gridMarginX, gridMarginY);
    return new CellView(cell, rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
  }

  @Override
  public void setSize(int width, int height) {
    this.width = width;
    this.height = height;
    // The cell size uses the margins as they stand before this call; gridMarginY is then replaced
    // to centre the rows, e.g. height 2000 with 10 rows of 116.4 gives (2000 − 1164) / 2 = 418.
    this.cellSize = getCellSize();
    gridMarginY = (height - (this.cellSize.height * rows)) / 2f;
  }

  @Override
  public void draw(Canvas canvas) {
    // Each wall is drawn once: north and west only on the outer border where no neighbour exists,
    // east and south for every cell unless linked, which also closes the right and bottom border
    // because a null neighbour is never linked.
    forEachCell(
        new CellVisitor(3) {
          @Override
          public boolean visit(Tile cell) {
            CellRect rect = new CellRect(cell, cellSize, gridMarginX, gridMarginY);
            if (cell.getNorth() == null)
              canvas.drawLine(rect.left, rect.top, rect.right, rect.top, wallPaint);
            if (cell.getWest() == null)
              canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, wallPaint);
            if (!cell.isLinked(cell.getEast()))
              canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, wallPaint);
            if (!cell.isLinked(cell.getSouth()))
              canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, wallPaint);
            return false;
          }
        });
  }

  public void linkNeighbors() {
    forEachCell(
        new CellVisitor(3) {
          @Override
          public boolean visit(Tile cell) {
            if (cell != null) {
              int row = cell.getRow();
              int column = cell.getColumn();
              cell.setNorth(getCell(row - 1, column));
              cell.setSouth(getCell(row + 1, column));
              cell.setWest(getCell(row, column - 1));
              cell.setEast(getCell(row, column + 1));
            }
            return false;
          }
        });
  }

  public Tile createCell(int row, int column) {
    return new SquareCell(row, column);
  }

  /**
   * Walks row by row; a visitor returning true ends the whole walk, not just the current row.
   */
  public void forEachCell(CellVisitor visitor) {
    boolean stop = false;
    for (int i = 0; i < cells.length; i++) {
      for (int j = 0; j < cells[i].length; j++) {
        if (cells[i][j] == null) continue;
        if ((stop = visitor.visit(cells[i][j]))) break;
      }
      if (stop) break;
    }
  }

  /**
   * Out-of-range coordinates yield null instead of throwing, which lets linkNeighbors ask for
   * neighbours past the edge.
   */
  public Tile getCell(int row, int column) {
    if (row < 0 || row > this.cells.length - 1) return null;
    if (column < 0 || column > this.cells[row].length - 1) return null;
    return this.cells[row][column];
  }

  /**
   * Example: width 1000, margin 15 and 10 columns give 97 per cell; height 2000 over 10 rows gives
   * 197, capped at 97 × 1.2 = 116.4.
   */
  public CellSize getCellSize() {
    float width = (this.width - gridMarginX * 2) / this.columns;
    float height = (this.height - gridMarginY * 2) / this.rows;
    height = Math.min(height, width * 1.2F);
    return new CellSize(width, height);
  }

  /**
   * Starts at the linked neighbour in toDirection and keeps stepping while the current cell has
   * exactly one link besides the cell it came from; the junction or dead end where it stops is
   * still added, and an unlinked first neighbour gives an empty list. getLinked hands back a copy,
   * so the remove leaves the cell unchanged.
   */
  public ArrayList<Tile> getPath(Tile from, w4.Cell toDirection) {
    ArrayList<Tile> path = new ArrayList<>();
    Tile to = from.getNeighbour(toDirection, true);
    while (to != null) {
      path.add(to);
      ArrayList<Tile> linked = to.getLinked();
      linked.remove(from);
      if (linked.size() == 1) {
        from = to;
        to = linked.get(0);
      } else {
        to = null;
      }
    }
    return path;
  }

  public Tile getRandomCell() {
    int i = RandomUtil.randomInt(0, this.rows - 1), j = RandomUtil.randomInt(0, this.columns - 1);
    return getCell(i, j);
  }

  public int getCellCount() {
    return this.rows * this.columns;
  }

  /**
   * Pixel bounds of one cell: column 2 with width 97 and margin 15 gives left 209 and right 306.
   */
  public static class CellRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public CellRect(Tile cell, CellSize cellSize, float gridMarginX, float gridMarginY) {
      left = gridMarginX + (cell.getColumn() * cellSize.width);
      top = gridMarginY + (cell.getRow() * cellSize.height);
      right = left + cellSize.width;
      bottom = top + cellSize.height;
    }
  }
}
