/*
 * An image button tied to one move direction. It dims itself when that direction is closed. On
 * triangle grids it is shown and clickable only when its direction fits the orientation of the
 * current tile.
 */
package hai.lior.mazeme.Display;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;

import maze.HexTile;

import w4.Cell;

public class ArrowControllerView extends ImageButton {

	/**
	 * Defaults to NORTH. GameArrowsControllerView overwrites it when it binds each arrow.
	 */
	public Cell direction = Cell.NORTH;

	public ArrowControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Cell getDirection() {
		return direction;
	}

	public void updateAlpha(ArrayList<Cell> directions) {
		float alpha = 0.25f;
		if(directions.contains(this.direction))
			alpha = 0.7f;
		setAlpha(alpha);
	}

	public void setTriVisibilityUpright(HexTile currentTile) {
		boolean uprightTile = currentTile.isEvenParity();
		// An even-parity tile takes the SOUTH, NORTH_EAST and NORTH_WEST arrows, and an odd one
		// takes the other three.
		boolean uprightCtrl = (direction == Cell.SOUTH) || (direction == Cell.NORTH_EAST) || (direction == Cell.NORTH_WEST);
		boolean uprightAscDsc = (direction == Cell.SOUTH_EAST) || (direction == Cell.SOUTH_WEST) || (direction == Cell.NORTH);

		if((uprightTile && uprightCtrl) || (!uprightTile && uprightAscDsc))
		{
			setVisibility(View.VISIBLE);
			setClickable(true);
		}
		else
		{
			setVisibility(View.INVISIBLE);
			setClickable(false);
		}
	}
	
}
