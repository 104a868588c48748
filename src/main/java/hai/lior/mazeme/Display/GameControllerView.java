/*
 * An input view that passes touch events to a gesture handler chosen by the grid shape.
 * bindController stores the level, builds the matching gesture detector, installs the listener
 * that forwards every touch to it, and makes the view visible. hide and updateDirections do
 * nothing here, so those controller calls leave this view unchanged.
 */
package hai.lior.mazeme.Display;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import touch.HexTouchHandler;
import touch.RectTouchHandler;
import touch.TriTouchHandler;

import java.util.ArrayList;

import controls.ControllerView;

import app.maze.BaseLevel;

import game.core.GameContext;

import maze.Tile;

import w4.Cell;

public class GameControllerView extends View implements ControllerView {

	public GestureDetectorCompat gestureDetector = null;
	public final Context viewContext;
	public GameContext controller;
		
	public final OnTouchListener touchListener = new OnTouchListener() {
		
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// gestureDetector is null until bindController runs. Touches must not reach this listener
			// before then.
			return gestureDetector.onTouchEvent(event);
		}
	};
	
	/**
	 * Needs controller to already be a bound BaseLevel. Each handler is given this view.
	 */
	private void createGestureDetector(Context context)
	{
		switch(((BaseLevel)controller).config.shape)
		{
		default: // rectangular grids and any other shape
			gestureDetector = new GestureDetectorCompat(context, new RectTouchHandler(this));
			break;
		case HEX:
			gestureDetector = new GestureDetectorCompat(context, new HexTouchHandler(this));
			break;
		case TRIANGLE:
			gestureDetector = new GestureDetectorCompat(context, new TriTouchHandler(this));
			break;
		}
	}
	
	@Override
	public void hide() {
	}

	@Override
	public void updateDirections(ArrayList<Cell> directions, Tile currentTile) {		
	}

	@Override
	public void bindController(GameContext controller) {
		this.controller = controller;
		
		// The detector must exist before the listener is installed, because the listener
		// dereferences it on the first touch.
		createGestureDetector(viewContext);
		
		setOnTouchListener(touchListener);
		
		setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hideCompletely() {
		setVisibility(GONE);
	}
	
	public GameControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);		
		setWillNotDraw(false);
		
		this.viewContext = context;
	}
}
