// Stand-in for a mediation ad-size record: width, height and the flexible (fluid) flag.
package vendor;

public class SizeEntry {
    public boolean flexible;
    public int width;
    public int height;

    public SizeEntry(int width, int height, boolean flexible) {
        this.width = width;
        this.height = height;
        this.flexible = flexible;
    }
}
