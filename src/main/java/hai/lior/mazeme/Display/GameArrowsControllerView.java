/*
 * Holds the on-screen arrow buttons that move the player. bindController picks the rectangle, hex
 * or triangle layout for the level's grid shape and hides the other two. It then gives each arrow
 * its direction and the shared click listener, and collects the arrows in the arrows list. The
 * whole view stays invisible until updateDirections runs. updateDirections fades the arrows for
 * closed directions and, on triangle grids, hides arrows that don't fit the tile. A click passes
 * the arrow's direction to the level's moveTo.
 */
package hai.lior.mazeme.Display;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import hai.lior.mazeme.R;

import java.util.ArrayList;
import java.util.Arrays;

import controls.ControllerView;

import app.maze.BaseLevel;

import game.core.GameContext;

import maze.Tile;
import maze.HexTile;

import w4.Cell;
import grid.Shape;

public class GameArrowsControllerView extends RelativeLayout implements ControllerView {

	/**
	 * Must be a BaseLevel, since updateDirections, bindController and the click listener all cast
	 * it. It is null until bindController runs.
	 */
	public GameContext controller;
	
	/**
	 * Holds only the arrows of the active layout and is replaced on each bind. updateDirections
	 * therefore walks four arrows for rectangles and six for hex or triangles.
	 */
	public ArrayList<ArrowControllerView> arrows;

	@Override
	public void updateDirections(ArrayList<Cell> directions, Tile currentTile) {

		int i=0;
		
		// This cast needs a bound controller, so updateDirections must run after bindController.
		boolean tri = (((BaseLevel)controller).config.shape == Shape.TRIANGLE);
		
		while(i<arrows.size())
		{
			ArrowControllerView currentArrow = arrows.get(i);

			currentArrow.updateAlpha(directions);
			
			// The tile is cast to HexTile only on triangle grids. On other shapes every arrow
			// stays visible and only its alpha changes.
			if(tri)
				currentArrow.setTriVisibilityUpright((HexTile)currentTile);

			i++;
		}
		
		// Shows the view that bindController left invisible.
		setVisibility(View.VISIBLE);
	}
	
	@Override
	public void bindController(GameContext controller) {
		this.controller = controller;
		
		Cell dir;
		
		Shape gridType = ((BaseLevel)controller).config.shape;

		// If the shape matches no case, arrows stays empty and no arrows are wired.
		arrows.clear();
		
		RelativeLayout rectLayout = (RelativeLayout)findViewById(R.id.rectControls);
		RelativeLayout hexLayout = (RelativeLayout)findViewById(R.id.hexControls);
		RelativeLayout triLayout = (RelativeLayout)findViewById(R.id.triControls);
		
		// All three layouts start GONE, so rebinding for another shape doesn't leave the previous
		// layout showing.
		rectLayout.setVisibility(View.GONE);
		hexLayout.setVisibility(View.GONE);
		triLayout.setVisibility(View.GONE);
		
		switch(gridType)
		{
		case RECT:
			rectLayout.setVisibility(View.VISIBLE);
			
			ArrowControllerView ntRect = (ArrowControllerView)findViewById(R.id.rectNorth);
			dir = Cell.NORTH;
			ntRect.direction = dir;
			ntRect.setOnClickListener(arrowClickListener);
		
			ArrowControllerView stRect = (ArrowControllerView)findViewById(R.id.rectSouth);
			dir = Cell.SOUTH;
			stRect.direction = dir;
			stRect.setOnClickListener(arrowClickListener);
	
			ArrowControllerView wtRect = (ArrowControllerView)findViewById(R.id.rectWest);
			dir = Cell.WEST;
			wtRect.direction = dir;
			wtRect.setOnClickListener(arrowClickListener);
	
			ArrowControllerView etRect = (ArrowControllerView)findViewById(R.id.rectEast);
			dir = Cell.EAST;
			etRect.direction = dir;
			etRect.setOnClickListener(arrowClickListener);

			arrows = new ArrayList<>(Arrays.asList(ntRect, stRect, wtRect, etRect));
			
			break;
	        
		case HEX:
			hexLayout.setVisibility(View.VISIBLE);
			
			ArrowControllerView notHex = (ArrowControllerView)findViewById(R.id.hexNorth);
			dir = Cell.NORTH;
			notHex.direction = dir;
			notHex.setOnClickListener(arrowClickListener);
		
			ArrowControllerView stHex = (ArrowControllerView)findViewById(R.id.hexSouth);
			dir = Cell.SOUTH;
			stHex.direction = dir;
			stHex.setOnClickListener(arrowClickListener);
	
			ArrowControllerView notwHex = (ArrowControllerView)findViewById(R.id.hexNorthWest);
			dir = Cell.NORTH_WEST;
			notwHex.direction = dir;
			notwHex.setOnClickListener(arrowClickListener);
	
			ArrowControllerView noteHex = (ArrowControllerView)findViewById(R.id.hexNorthEast);
			dir = Cell.NORTH_EAST;
			noteHex.direction = dir;
			noteHex.setOnClickListener(arrowClickListener);

			ArrowControllerView stwHex = (ArrowControllerView)findViewById(R.id.hexSouthWest);
			dir = Cell.SOUTH_WEST;
			stwHex.direction = dir;
			stwHex.setOnClickListener(arrowClickListener);
			
			ArrowControllerView steHex = (ArrowControllerView)findViewById(R.id.hexSouthEast);
			dir = Cell.SOUTH_EAST;
			steHex.direction = dir;
			steHex.setOnClickListener(arrowClickListener);

			arrows = new ArrayList<>(Arrays.asList(notHex, stHex, notwHex, noteHex, stwHex, steHex));
			
			break;
	       
		// A triangle tile has three sides, but six arrows are wired here. setTriVisibilityUpright
		// later hides the three that don't match the tile.
		case TRIANGLE:
			triLayout.setVisibility(View.VISIBLE);
			
			ArrowControllerView ntTri = (ArrowControllerView)findViewById(R.id.triNorth);
			dir = Cell.NORTH;
			ntTri.direction = dir;
			ntTri.setOnClickListener(arrowClickListener);
		
			ArrowControllerView stTri = (ArrowControllerView)findViewById(R.id.triSouth);
			dir = Cell.SOUTH;
			stTri.direction = dir;
			stTri.setOnClickListener(arrowClickListener);
	
			ArrowControllerView notwTri = (ArrowControllerView)findViewById(R.id.triNorthWest);
			dir = Cell.NORTH_WEST;
			notwTri.direction = dir;
			notwTri.setOnClickListener(arrowClickListener);
	
			ArrowControllerView noteTri = (ArrowControllerView)findViewById(R.id.triNorthEast);
			dir = Cell.NORTH_EAST;
			noteTri.direction = dir;
			noteTri.setOnClickListener(arrowClickListener);

			ArrowControllerView stwTri = (ArrowControllerView)findViewById(R.id.triSouthWest);
			dir = Cell.SOUTH_WEST;
			stwTri.direction = dir;
			stwTri.setOnClickListener(arrowClickListener);
			
			ArrowControllerView steTri = (ArrowControllerView)findViewById(R.id.triSouthEast);
			dir = Cell.SOUTH_EAST;
			steTri.direction = dir;
			steTri.setOnClickListener(arrowClickListener);

			arrows = new ArrayList<>(Arrays.asList(ntTri, stTri, notwTri, noteTri, stwTri, steTri));
			break;
		}

		// INVISIBLE rather than GONE keeps the layout space until updateDirections shows the
		// arrows.
		setVisibility(View.INVISIBLE);
	}
	
	/**
	 * One listener serves every arrow of every shape, because it reads the direction from the
	 * clicked view at click time.
	 */
	public OnClickListener arrowClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ArrowControllerView arrow = ((ArrowControllerView)v);
			Log.d("DUDE", "dir " + arrow.getDirection());
			((BaseLevel)controller).moveTo(arrow.getDirection());
		}
	};

	public GameArrowsControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Without this a ViewGroup skips its own onDraw.
		setWillNotDraw(false);
		
		// Empty until bindController fills it.
		arrows = new ArrayList<>();
	}

	@Override
	public void hide() {
		// INVISIBLE keeps the view's layout space, whereas hideCompletely uses GONE to give it up.
		setVisibility(INVISIBLE);
	}

	@Override
	public void hideCompletely() {
		setVisibility(GONE);
	}
}
