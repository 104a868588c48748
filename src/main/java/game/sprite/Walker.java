/*
 * Moves a sprite along a queue of screen cells, animating X and Y between cell bounds, and asks
 * its action handler for more when the queue runs out. enqueue replaces the queue and starts a
 * move to its head. When the animator finishes, it calls advance, which commits the pending cell,
 * updates history and backtracking, drops the head and starts the next move. The history list
 * holds the route with immediate back-steps removed, while visited records every cell ever queued.
 */
package game.sprite;

import android.graphics.Canvas;

import anim.Animator;
import anim.PropertyValue;
import w4.Cell;
import board.CellView;
import game.core.GameContext;
import model.ActionHandler;
import render.Animated;
import model.Circle;

import java.util.ArrayList;

public class Walker extends Sprite implements Animated {
    public ActionHandler handler;
    public CellView home;
    public ArrayList<CellView> history;
    public ArrayList<CellView> queue;
    public ArrayList<CellView> visited;
    public Animator animator;
    public int stepDuration;
    public CellView pending;
    public Circle pendingPos;
    public boolean backtracking;
    public Cell previousStepDirection;
    public Cell stepDirection;

    @Override
    public void onAnimationStart() {
        if (animator != null && animator.ready && !animator.done) {
            animator.startTime = System.currentTimeMillis();
            animator.running = true;
        }
    }

    @Override
    public void reset() {
        if (animator != null && animator.running) {
            animator.running = false;
        }
        history = new ArrayList<CellView>();
        visited = new ArrayList<CellView>();
        // Returns to home, which is set only by select(view, true).
        setTile(home);
    }

    @Override
    public void destroy() {
        // Setting destroyed makes ExpandAction and PathAction's search mode queue nothing further.
        queue.clear();
        if (animator != null && animator.running) {
            animator.running = false;
        }
        history = new ArrayList<CellView>();
        visited = new ArrayList<CellView>();
        destroyed = true;
    }

    @Override
    public void onAnimationEnd() {
        if (animator != null && animator.ready) {
            animator.running = false;
        }
    }

    public Walker(GameContext g, int stepDuration) {
        super(g);
        this.backtracking = false;
        this.previousStepDirection = null;
        this.stepDirection = null;
        this.stepDuration = stepDuration;
        this.history = new ArrayList<CellView>();
        this.visited = new ArrayList<CellView>();
        this.queue = new ArrayList<CellView>();
        this.animator = new Animator();
        // stepDuration is the animation duration, so a larger value means a slower walker.
        this.animator.duration = this.stepDuration;
        this.animator.listener = new AnimationListener(this);
    }

    // true when the cell is the one visited just before the current one
    public final boolean isBacktrack(CellView view) {
        // For example, with history A, B and view A, this returns true. A history of one cell can
        // never count as a backtrack.
        return history.size() > 1
                && history.get(history.size() - 2).tile == view.tile;
    }

    public void startMove(CellView target) {
        previousStepDirection = stepDirection;
        // previousStepDirection keeps the previous step's direction.
        stepDirection = tile.tile.getDirectionTo(target.tile, false);
        // The bounds field must already be set, because the animation starts from it. select sets
        // bounds before it calls enqueue.
        Circle dest = computeBounds(target);
        pendingPos = dest;
        pending = target;
        Circle origin = bounds;
        animator.setValues(
                new PropertyValue[]{
                    new PropertyValue("X", origin.x, dest.x),
                    new PropertyValue("Y", origin.y, dest.y)
                });
        // These lines restart the animator even if a step is mid-flight, and the earlier pending
        // cell is overwritten.
        animator.progress = 0;
        animator.startTime = System.currentTimeMillis();
        animator.running = true;
        animator.ready = true;
        animator.done = false;
    }

    public void select(CellView view, boolean remember) {
        tile = view;
        bounds = computeBounds(view);
        final ArrayList<CellView> temp = new ArrayList<CellView>();
        // Selecting queues the cell itself, so the walker animates in place. When that move ends,
        // advance runs the handler.
        temp.add(tile);
        enqueue(temp);
        if (remember) {
            home = view;
        }
    }

    @Override
    public void setTile(CellView view) {
        select(view, false);
    }

    public void enqueue(ArrayList<CellView> path) {
        // The list is stored, not copied, so advance later removes entries from the caller's own
        // list.
        queue = path;
        visited.addAll(path);
        if (queue.size() > 0) {
            startMove(queue.get(0));
            // backtracking is true when the first step returns to the previous cell.
            backtracking = isBacktrack(queue.get(0));
        }
    }

    public void notifyHandler(CellView view) {
        handler.run(view, this);
    }

    public void advance() {
        // Because advance clears pending and pendingPos, it acts at most once per startMove.
        if (pending == null || pendingPos == null) {
            return;
        }
        tile = pending;
        bounds = pendingPos;
        pending = null;
        pendingPos = null;
        if (queue.size() > 0) {
            // A backtrack pops the history instead of pushing onto it. For example, history A, B
            // followed by a step back to A leaves history A.
            if (isBacktrack(queue.get(0))) {
                backtracking = true;
                history.remove(history.size() - 1);
            } else {
                backtracking = false;
                // This check stops the in-place select step from adding the same cell twice.
                if (history.size() == 0 || history.get(history.size() - 1) != queue.get(0)) {
                    history.add(queue.get(0));
                }
            }
            queue.remove(0);
        }
        if (queue.size() > 0) {
            startMove(queue.get(0));
        } else if (handler != null) {
            // The directions are cleared before the handler runs, since the handler may call
            // enqueue and start a fresh step.
            stepDirection = null;
            previousStepDirection = null;
            notifyHandler(tile);
        }
    }

    public void syncAnimator() {
        // This changes the Circle held in bounds in place, and bounds must not be null.
        bounds.x = animator.getValue("X");
        bounds.y = animator.getValue("Y");
    }

    public CellView previousNode() {
        return history.size() > 1 ? history.get(history.size() - 2) : null;
    }
}
