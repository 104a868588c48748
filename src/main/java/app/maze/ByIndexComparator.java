package app.maze;

import java.util.Comparator;

import game.layer.Layer;

/** Comparator by layer index. */
public final class ByIndexComparator implements Comparator<Layer> {

    public static final ByIndexComparator INSTANCE = new ByIndexComparator();

    @Override public int compare(Layer l, Layer r) {
        // Sorts by ascending priority, so lower-priority layers draw first; equal ones keep their order.
        return Integer.compare(l.getPriority(), r.getPriority());
    }

}
