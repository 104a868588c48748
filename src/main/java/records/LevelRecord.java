package records;

/**
 * One row of the levels table: the stars earned on a level.
 */
public class LevelRecord {
    public int stars;

    public LevelRecord(int stars) {
        this.stars = stars;
    }
}
