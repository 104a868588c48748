/*
 * Places portalCount pairs of linked portals, each pair coloured from a cycle of six base and ring
 * colour pairs. On every update, if the player overlaps a portal, the player's message handler is
 * sent a message carrying that portal's cell and its partner's cell. The waiting flag allows one
 * such message until the player is clear of every portal. Each placed portal's tile is added to
 * the caller's reserved list.
 */
package game.layer;

import android.os.Message;
import android.util.Pair;

import app.game.ResourceHelper;
import app.maze.BaseLevel;

import board.CellView;

import game.core.GameContext;
import game.sprite.PlayerSprite;
import game.sprite.PortalSprite;

import hai.lior.mazeme.R;

import java.util.ArrayList;
import java.util.Iterator;

import maze.Tile;

public class PortalLayer extends CompositeLayer {
    /**
     * Set when a teleport message is sent. It is cleared only on an update where no portal
     * overlaps the player, and on restart.
     */
    public boolean waiting = false;
    /**
     * Six (base colour, ring colour) pairs, one per portal pair.
     */
    public final Pair<Integer, Integer>[] portalColors;
    /**
     * Wraps to 0 after the sixth pair, so the seventh portal pair reuses the first colours.
     */
    public int nextPairIndex = 0;

    public PortalLayer(GameContext host, ArrayList<Tile> reservedTiles) {
        super(host);
        this.priority = -2;
        ResourceHelper r = ResourceHelper.INSTANCE;
        this.portalColors = new Pair[]{new Pair(Integer.valueOf(r.getColor(R.color.portalBase1)), Integer.valueOf(r.getColor(R.color.portalRings1))), new Pair(Integer.valueOf(r.getColor(R.color.portalBase2)), Integer.valueOf(r.getColor(R.color.portalRings2))), new Pair(Integer.valueOf(r.getColor(R.color.portalBase3)), Integer.valueOf(r.getColor(R.color.portalRings3))), new Pair(Integer.valueOf(r.getColor(R.color.portalBase4)), Integer.valueOf(r.getColor(R.color.portalRings4))), new Pair(Integer.valueOf(r.getColor(R.color.portalBase5)), Integer.valueOf(r.getColor(R.color.portalRings5))), new Pair(Integer.valueOf(r.getColor(R.color.portalBase6)), Integer.valueOf(r.getColor(R.color.portalRings6)))};
        int portalCount = ((BaseLevel) host).config.portalCount;
        for (int i = 0; i < portalCount; i++) {
            PortalSprite a = null;
            PortalSprite b = null;
            // Placement returns null when the drawn cell is rejected, so each end is retried until
            // it succeeds.
            while (a == null) {
                a = placePortal(reservedTiles, this.portalColors[this.nextPairIndex]);
            }
            // a's tile is reserved before b is placed, so b is drawn outside the tiles within
            // three links of a.
            reservedTiles.add(a.tile.tile);
            while (b == null) {
                b = placePortal(reservedTiles, this.portalColors[this.nextPairIndex]);
            }
            reservedTiles.add(b.tile.tile);
            // Linking in both directions lets either end send the player to the other.
            a.linked = b;
            b.linked = a;
            this.children.add(a);
            this.children.add(b);
            this.nextPairIndex++;
            if (this.nextPairIndex >= this.portalColors.length) {
                this.nextPairIndex = 0;
            }
        }
    }

    @Override
    public void update() {
        if (this.children != null) {
            boolean clear = true;
            PlayerSprite player = ((BaseLevel) this.host).player;
            Iterator it = this.children.iterator();
            while (it.hasNext()) {
                PortalSprite portalSprite = (PortalSprite) it.next();
                portalSprite.update();
                // The player must overlap with factor 0.5 to trigger a portal; other layers use
                // 1.0.
                if (player.overlaps(portalSprite, 0.5f)) {
                    clear = false;
                    // Teleport only once until the player has left every portal
                    if (!this.waiting) {
                        CellView end = portalSprite.tile;
                        PlayerSprite playerSprite = player;
                        Message message = playerSprite.newMessage(3);
                        // The message object pairs the touched portal's cell with its partner's
                        // cell.
                        message.obj = new Pair(end, portalSprite.linked.tile);
                        playerSprite.messageHandler.sendMessage(message);
                        this.waiting = true;
                    }
                }
            }
            // Only after a frame with no overlap can the next portal contact send a message.
            if (clear) {
                this.waiting = false;
            }
        }
    }

    public final PortalSprite placePortal(ArrayList<Tile> reservedTiles, Pair<Integer, Integer> colors) {
        PortalSprite panel = new PortalSprite(this.host, colors);
        Tile tile = pickCellAwayFrom(reservedTiles, 3);
        // A cell linked to all its neighbours is rejected; the caller retries on null
        if (tile.getNeighbours().size() == tile.getLinked().size()) {
            placePortal(reservedTiles, colors);
            return null;
        }
        // The sprite is positioned at the grid position of the accepted tile.
        panel.setTile(((BaseLevel) this.host).grid.getPosition(tile));
        return panel;
    }

    @Override
    public void restart() {
        super.restart();
        // Children are reset first, then any pending wait is dropped so the next overlap is
        // handled.
        this.waiting = false;
    }
}
