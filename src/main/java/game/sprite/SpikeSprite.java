/*
 * Animates a spike trap of seven triangles on one cell through a cycle counted in update calls.
 * Phase 1 waits raiseTime updates. Phase 2 sets spikesUp, plays a sound and raises the tips. Phase
 * 3 holds them, and phase 4 lowers them before returning to phase 1. initTimings picks a random
 * cycle length and runs again on reset. draw shows nothing until setTile builds the spikes from
 * the cell's bounds. The paused flag gates updates and follows animation start and end and
 * destroy.
 */
package game.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;

import app.game.SoundPlayer;
import game.core.GameContext;
import hai.lior.mazeme.R;
import random.RandomUtil;
import model.Circle;
import board.CellView;

public class SpikeSprite extends Sprite {
    public int phase;
    public int timer;
    public float offset;
    public int holdTime, extendTime, retractTime, raiseTime;
    public float step;
    public boolean spikesUp = false;
    public boolean paused = false;
    public final Path path;
    public Spike[] spikes;

    public SpikeSprite(GameContext game) {
        super(game);
        paint.setColor(Color.GRAY);
        path = new Path();
        initTimings();
    }

    @Override
    public void destroy() {
        // Destroying the sprite also pauses it, so update no longer moves the cycle forward.
        destroyed = true;
        paused = true;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void onAnimationStart() {
        paused = false;
    }

    @Override
    public void onAnimationEnd() {
        paused = true;
    }

    @Override
    public void update() {
        if (paused) return;
        timer += 1;
        // The phases form an else-if chain, so at most one phase change happens per update.
        if (phase == 1 && timer >= raiseTime) {
            spikesUp = true;
            phase = 2;
            timer = 0;
            SoundPlayer.INSTANCE.playSound(R.raw.spikes_up);
        } else if (phase == 2) {
            if (timer >= extendTime) {
                phase = 3;
                timer = 0;
            } else {
                // The offset grows on each update of phase 2 except the one that ends it. Because
                // the timer is incremented first, that is extendTime − 1 steps.
                offset += step;
            }
        } else if (phase == 3 && timer >= holdTime) {
            phase = 4;
            timer = 0;
        } else if (phase == 4) {
            if (timer >= retractTime) {
                spikesUp = false;
                phase = 1;
                timer = 0;
            } else {
                offset -= step;
            }
        }
    }

    @Override
    public Circle computeBounds(CellView tile) {
        return super.computeBounds(tile);
    }

    @Override
    public void setTile(CellView tile) {
        this.tile = tile;
        bounds = computeBounds(tile);
        // Seven spikes in three rows: two at 0.5 of the cell's height, three at 0.65 and two at
        // 0.8.
        spikes = new Spike[]{
                new Spike(0.375f, 0.5f, bounds, this.tile),
                new Spike(0.625f, 0.5f, bounds, this.tile),

                new Spike(0.250f, 0.65f, bounds, this.tile),
                new Spike(0.500f, 0.65f, bounds, this.tile),
                new Spike(0.750f, 0.65f, bounds, this.tile),

                new Spike(0.375f, 0.8f, bounds, this.tile),
                new Spike(0.625f, 0.8f, bounds, this.tile)
        };
    }

    public static class Spike {
        public final float baseLeft, baseRight, baseY;
        public final float tipX, tipY;

        public Spike(float posX, float posY, Circle bounds, CellView tile) {
            // posX and posY are fractions of the cell. Each base is 0.1 of the width, centred on
            // posX, and is placed from the bounds centre. The full tip stands 0.35 of the height
            // above the base.
            baseLeft = (posX - 0.05f) * tile.width + (bounds.x - tile.width / 2f);
            baseRight = baseLeft + 0.1f * tile.width;
            tipX = (baseLeft + baseRight) / 2f;

            baseY = posY * tile.height + (bounds.y - tile.height / 2f);
            tipY = baseY - (tile.height * 0.35f);

        }
    }

    @Override
    public void reset() {
        initTimings();
    }

    public final void initTimings() {
        timer = 0;
        offset = 0.1f;
        // For a duration of 200: raiseTime is 120, extendTime and retractTime are 6, holdTime is
        // 68 and step is 0.15. The offset then rises from 0.1 by five steps to 0.85 and later
        // falls back by five steps.
        int duration = RandomUtil.nextInt(175, 275);
        phase = 1;
        raiseTime = (int) (duration * 0.6f);
        extendTime = (int) (duration * 0.03f);
        retractTime = extendTime;
        holdTime = duration - raiseTime - extendTime - retractTime;
        step = 0.9f / extendTime;
        paused = false;
        spikesUp = false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (spikes == null) return;

        for (Spike spike : spikes) {
            path.reset();
            // The tip height is interpolated between the base (offset 0) and the full tip (offset
            // 1).
            float screenY = spike.baseY - (spike.baseY - spike.tipY) * offset;
            path.moveTo(spike.baseLeft, spike.baseY);
            path.lineTo(spike.baseRight, spike.baseY);
            path.lineTo(spike.tipX, screenY);
            path.lineTo(spike.baseLeft, spike.baseY);
            canvas.drawPath(path, paint);
        }
    }
}
