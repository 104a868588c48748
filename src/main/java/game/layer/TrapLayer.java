/*
 * Places spikeCount spike sprites at tiles drawn away from the reserved ones, adding each to the
 * reserved list. On every update each spike is advanced, and the level is lost when a raised spike
 * overlaps the player.
 */
package game.layer;

import app.maze.BaseLevel;

import game.core.GameContext;
import game.sprite.Sprite;
import game.sprite.SpikeSprite;

import java.util.ArrayList;
import java.util.Iterator;

import maze.Tile;

public class TrapLayer extends CompositeLayer {
    public TrapLayer(GameContext host, ArrayList<Tile> reservedTiles) {
        super(host);
        // This is the lowest priority value among these layers.
        this.priority = -5;
        int spikeCount = ((BaseLevel) host).config.spikeCount;
        for (int i = 0; i < spikeCount; i++) {
            SpikeSprite panel = new SpikeSprite(this.host);
            Tile tile = pickCellAwayFrom(reservedTiles, 3);
            panel.setTile(((BaseLevel) this.host).grid.getPosition(tile));
            // Reserving the spike's tile keeps later spikes, and anything placed afterwards with
            // the same list, at least three links away.
            reservedTiles.add(panel.tile.tile);
            this.children.add(panel);
        }
    }

    @Override
    public void update() {
        if (this.children != null) {
            Sprite player = ((BaseLevel) this.host).player;
            Iterator it = this.children.iterator();
            while (it.hasNext()) {
                SpikeSprite spikeSprite = (SpikeSprite) it.next();
                spikeSprite.update();
                // Only spikes with spikesUp set are lethal; lowered spikes can be crossed.
                if (spikeSprite.spikesUp && player.overlaps(spikeSprite, 1.0f)) {
                    ((BaseLevel) this.host).onLost();
                }
            }
        }
    }
}
