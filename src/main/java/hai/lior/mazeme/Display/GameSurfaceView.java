/*
 * A SurfaceView whose background thread drives the game in 16 ms frames. Each pass calls the
 * controller's update, locks the surface canvas and requests a redraw through postInvalidate, so
 * onDraw runs the level's draw. It then sleeps out the rest of the frame. surfaceChanged starts
 * the thread when none is running, and surfaceDestroyed stops it and waits for it to end.
 */
package hai.lior.mazeme.Display;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.maze.BaseLevel;

import game.core.GameContext;

public class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	
	public class RenderThread extends Thread {
		
		public final SurfaceHolder holder;
		public final GameContext controller;
		/**
		 * volatile, so the loop on the render thread sees the false set by surfaceDestroyed.
		 */
		public volatile boolean running = false;
		
		public RenderThread(SurfaceHolder holder, GameContext controller) {
			this.holder = holder;
			this.controller = controller;
		}
		
		@Override
		public void run() {
			Canvas canvas;		
			while (running) {
				canvas = null;
				try {
					// get the current time
					long currentTime = System.currentTimeMillis();
					controller.update();
					
					// update the View
					canvas = holder.lockCanvas();
					synchronized (holder) {							
						postInvalidate();
					}
					
					// send the thread to sleep for a short period
					int timeToSleep = (int)(16 - (System.currentTimeMillis() - currentTime));
					
					if (timeToSleep > 0) {
						try {
							Thread.sleep(timeToSleep);
						} catch (InterruptedException e) {

						}
					}
					
					// Catch-up runs one extra update per 16 ms overrun, capped at 10. In the -24
					// case it runs two extra updates, as the value goes from -24 to -8 to 8.
					int sanity = 0;
					while (timeToSleep < 0 && sanity < 10) {
						controller.update();
						timeToSleep += 16;
						sanity++;
					}
				} finally {
					// in case of an exception the surface is not left in an
					// inconsistent state
					if (canvas != null) {
						holder.unlockCanvasAndPost(canvas);
					}
				}
			} // end while
		}
	}

	public final SurfaceHolder holder;
	public GameContext controller;
	public RenderThread renderThread;
	
	public GameSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		holder = getHolder();
		holder.addCallback(this);
		setWillNotDraw(false); // Allows us to use invalidate() to call onDraw()
	}
	
	@Override
	public void onDraw(Canvas c) {
		super.onDraw(c);
		((BaseLevel)controller).draw(c);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Also covers a stopped thread, which can't be started again, so a new thread is built.
		if (renderThread == null || !renderThread.running) {
			if (renderThread != null) {
				renderThread = null;
			}
			renderThread = new RenderThread(this.holder, controller);
			renderThread.running = true;
			renderThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		renderThread.running = false;
		boolean retry = true;
		while (retry) {
			try {
				// join returns once the loop sees running as false. It is retried if the waiting
				// thread is interrupted.
				renderThread.join();
				renderThread.interrupt();
				retry = false;
			} catch (InterruptedException e) {
				// we will try it again and again...
				Log.d(this.getClass().getSimpleName(), "Interrupted Exception", e);				
			}
		}
	}
}
