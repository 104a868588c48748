package app.game;

public class ProgressCounts {
    public int levelIndex;
    public int moveCount;
    public int hintCount;

    public static final ProgressCounts INSTANCE = new ProgressCounts();
}
