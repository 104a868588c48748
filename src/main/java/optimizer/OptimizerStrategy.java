/*
 * Common entry point for the grid-linking strategies, which cast the renderer to Grid.
 */
package optimizer;

import maze.BoardRenderer;

public interface OptimizerStrategy {
    void optimize(BoardRenderer boardRenderer);
}
