/*
 * A walker driven by the player. It draws itself as a circle and draws a trail through its history
 * cells, and it plays sounds on turns and on events. Game events arrive as Messages on a
 * main-looper Handler: code 1 starts dying, 2 completes the level and 3 teleports through a
 * portal, and each one clears the move queue. While dying, advance and syncAnimator do nothing.
 * Meanwhile update ticks the pulse animator, whose PlayerAnimListener writes the alpha and scale
 * that draw uses. resetLook restores the normal look; it runs in the constructor and in reset.
 */
package game.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import app.game.ProgressCounts;
import app.game.ResourceHelper;
import app.game.SoundPlayer;
import app.maze.BaseLevel;
import anim.Animator;
import anim.PropertyValue;
import game.core.GameContext;
import hai.lior.mazeme.R;
import model.Circle;
import render.LevelRenderer;
import util.permission.ColorUtil;
import board.CellView;
import grid.Shape;

public class PlayerSprite extends Walker implements LevelRenderer {
    /**
     * The cell where the last tick sound was played. Both tick paths compare against it so the
     * same cell does not tick twice.
     */
    public CellView lastTile;
    /**
     * Set by message 1 and cleared by resetLook. While true, movement stops and draw shows the
     * pulse rings.
     */
    public boolean dying = false;
    public Paint trailPaint;
    /**
     * Alpha and scale are written each frame by PlayerAnimListener during the death pulse, and set
     * back to 255 and 1 by resetLook.
     */
    public int alpha;
    public float scale;
    public Animator pulse;
    public final Handler messageHandler;
    public boolean soundOn = true;

    public PlayerSprite(GameContext game, int stepDuration) {
        super(game, stepDuration);
        PathAction handler = new PathAction(this);

        // Bound to the main looper, so messages are handled on the main thread whatever thread
        // sends them.
        messageHandler = new Handler(Looper.getMainLooper()) {
            @Override
            @SuppressWarnings("unchecked")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: { // player died
                        // Clearing the queue stops any queued steps from running after death.
                        queue.clear();
                        dying = true;
                        pulse = new Animator();
                        pulse.duration = 700;
                        pulse.listener = new PlayerAnimListener(PlayerSprite.this);
                        // Fades alpha from its current value to 0 and grows the size from the
                        // current scale to 1.5 over 700 ms.
                        pulse.setValues(new PropertyValue[]{
                                new PropertyValue("ALPHA", alpha, 0f),
                                new PropertyValue("SIZE", scale, 1.5f)});
                        // The animator's fields are set by hand so it runs from now on. startTime
                        // uses wall-clock milliseconds.
                        pulse.elapsed = 0;
                        pulse.startTime = System.currentTimeMillis();
                        pulse.running = true;
                        pulse.firstFrame = true;
                        pulse.paused = false;
                        playSound(PlayerSprite.this, R.raw.die);
                        break;
                    }
                    case 2: // level completed
                        queue.clear();
                        select(tile, false);
                        playSound(PlayerSprite.this, R.raw.level_completed);
                        break;
                    case 3: // entered a portal
                        queue.clear();
                        Pair<CellView, CellView> portal = (Pair<CellView, CellView>) msg.obj;
                        int histSize = history.size();
                        // When backtracking, passing a portal removes the newest history entry.
                        // Otherwise it appends the entry cell, unless that same object is already
                        // the last entry, so repeated portal messages add no duplicates.
                        if (backtracking) {
                            if (histSize > 0) {
                                history.remove(history.size() - 1);
                            }
                        } else {
                            if (histSize == 0) {
                                history.add(portal.first);
                            } else if (history.get(history.size() - 1) != portal.first) {
                                history.add(portal.first);
                            }
                        }
                        // Setting lastTile to the exit cell stops notifyHandler from playing a
                        // tick on arrival there.
                        lastTile = portal.second;
                        select(portal.second, false);
                        playSound(PlayerSprite.this, R.raw.portal);
                        break;
                }
            }
        };
        trailPaint = new Paint();
        BaseLevel baseLevel = (BaseLevel) game;
        Shape shape = baseLevel.config.shape;
        CellView referenceTile = baseLevel.toScreenCell(baseLevel.randomCell());

        // Uses the same stroke rule as the hint path: the shorter cell side divided by 6 for RECT
        // or by 9 otherwise, with a floor of 1 px.
        float stepWidthDiv = shape == Shape.RECT ? 6f : 9f;
        trailPaint.setStrokeWidth(Math.max(Math.min(referenceTile.height, referenceTile.width) / stepWidthDiv, 1));
        trailPaint.setStrokeCap(Paint.Cap.ROUND);
        // Runs before resetLook because setColor also replaces alpha. resetLook then restores alpha to
        // 255.
        applyTheme(R.color.player);
        resetLook();

        // The PathAction is assigned only after the paints and look are ready, because
        // notifyHandler depends on this field.
        this.handler = handler;
    }

    /**
     * Every event sound goes through here, so turning soundOn off mutes them all.
     */
    public static void playSound(PlayerSprite player, int sound) {
        if (player.soundOn) {
            SoundPlayer.INSTANCE.playSound(sound);
        }
    }

    @Override
    public void update() {
        if (animator != null) {
            animator.tick();
        }

        // The pulse is ticked only while dying. It may already be null once
        // PlayerAnimListener.onFinish has run.
        if (dying) {
            if (pulse != null) {
                pulse.tick();
            }
        }
    }

    @Override
    public Circle computeBounds(CellView tile) {
        Circle bounds = super.computeBounds(tile);
        int surfaceWidth = ProgressCounts.INSTANCE.surfaceWidth;
        // Radius is capped at 0.05 × surfaceWidth, so on a 400 px wide surface it is at most 20.
        bounds.radius = Math.min(bounds.radius, 0.05f * surfaceWidth);
        return bounds;
    }

    @Override
    public void startMove(CellView t) {
        super.startMove(t);
        // A tick plays when the step direction changes from the previous one. Both directions must
        // be known, and the current cell must differ from lastTile.
        if (stepDirection != null && previousStepDirection != null) {
            if (stepDirection != previousStepDirection) {
                if (lastTile != tile) {
                    lastTile = tile;
                    if (soundOn) {
                        SoundPlayer.INSTANCE.playSound(R.raw.player_tick);
                    }
                }
            }
        }
    }

    @Override
    public void notifyHandler(CellView tile) {
        // PathAction reacts to the cell first. The tick sound then plays only on the first
        // notification for a given cell.
        handler.run(tile, this);

        if (lastTile != tile) {
            lastTile = tile;
            if (soundOn) {
                SoundPlayer.INSTANCE.playSound(R.raw.player_tick);
            }
        }
    }

    public void applyTheme(int colorRes) {
        paint.setColor(ColorUtil.getColor(ResourceHelper.INSTANCE.context, colorRes));
        trailPaint.setColor(ColorUtil.getColor(ResourceHelper.INSTANCE.context, colorRes));
    }

    /**
     * The factor is 1 − columns/150, floored at 0.25, times a per-shape base (HEX → 140, TRIANGLE
     * → 90, else 130), truncated. For 60 columns on HEX this gives 0.6 × 140 = 84. From about 112.5
     * columns up, the factor stays at 0.25.
     */
    public static int stepDuration(Shape shape, int columns) {
        float r = 1 - (columns / 150f);
        float base;

        switch (shape) {
            case HEX:
                base = 140;
                break;
            case TRIANGLE:
                base = 90;
                break;
            default:
                base = 130;
                break;
        }
        return (int) (Math.max(r, 0.25f) * base);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bounds != null) {
            // While dying, it draws three concentric circles of radius r × scale, r × (scale −
            // 0.5) and r × (scale − 1), each clamped at 0. At a scale of 1.2 the radii are 1.2r,
            // 0.7r and 0.2r.
            if (dying) {
                canvas.drawCircle(bounds.x, bounds.y, bounds.radius * scale, paint);
                canvas.drawCircle(bounds.x, bounds.y, bounds.radius * (Math.max(scale - 0.5f, 0)), paint);
                canvas.drawCircle(bounds.x, bounds.y, bounds.radius * (Math.max(scale - 1.0f, 0)), paint);
            } else {
                canvas.drawCircle(bounds.x, bounds.y, bounds.radius, paint);
            }
        }
    }

    @Override
    public void reset() {
        // Reset restores the normal look after the Walker state is reset, so a death pulse does
        // not carry into the next run.
        super.reset();
        resetLook();
    }

    /**
     * Codes must match the cases in messageHandler.
     */
    public final Message newMessage(int what) {
        Message m = new Message();
        m.what = what;
        return m;
    }

    public void drawTrail(Canvas canvas) {
        // A history segment is drawn only when its two cells are neighbours, so jumps that are not
        // adjacent, such as portal hops, leave a gap in the trail.
        if (history == null) return;
        int hSize = history.size();
        for (int i = 0; i < hSize; i++) {
            if (i > 0) {
                // While backtracking, the final history segment is skipped here and drawn below toward
                // the player's current position.
                if (i < hSize - 1 || !backtracking) {
                    CellView a = history.get(i - 1);
                    CellView b = history.get(i);
                    if (b != null && a != null) {
                        if (b.tile.getNeighbours().contains(a.tile)) {
                            canvas.drawLine(a.x + a.width / 2, a.y + a.height / 2, b.x + b.width / 2, b.y + b.height / 2, trailPaint);
                        }
                    }
                }
            }
            if (i == hSize - 1) {
                CellView a;
                // While backtracking, the last segment runs from the second-to-last history cell
                // to the player's current centre instead of to the last cell.
                if (backtracking && i > 0) {
                    a = history.get(i - 1);
                    CellView b = history.get(history.size() - 1);
                    if (b != null && a != null) {
                        if (b.tile.getNeighbours().contains(a.tile)) {
                            canvas.drawLine(a.x + a.width / 2, a.y + a.height / 2, bounds.x, bounds.y, trailPaint);
                        }
                    }
                } else {
                    a = history.get(i);
                    if (a != null) {
                        // When not backtracking, a line to the player is drawn only if the first queued
                        // cell adjoins the last history cell.
                        if (queue != null && queue.size() > 0) {
                            CellView first = queue.get(0);
                            if (first != null) {
                                if (first.tile.getNeighbours().contains(a.tile)) {
                                    canvas.drawLine(a.x + a.width / 2, a.y + a.height / 2, bounds.x, bounds.y, trailPaint);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void advance() {
        // A dying player stops stepping, so the pulse plays in place.
        if (dying) return;
        super.advance();
    }

    @Override
    public void syncAnimator() {
        if (dying) return;
        super.syncAnimator();
    }

    public final void resetLook() {
        // Sets alpha and scale back to full and clears lastTile, so the next cell ticks. It also
        // ends dying, but it leaves pulse as it is.
        alpha = 255;
        scale = 1;
        paint.setAlpha(alpha);
        trailPaint.setAlpha(alpha);
        lastTile = null;
        dying = false;
    }
}
