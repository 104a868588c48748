// Stand-in for the Mobile Ads AdSize: a width and height in dp; FLEXIBLE is the fluid size.
package sizing;

public class SlotSize {
    public static final SlotSize FLEXIBLE = new SlotSize(-3, -4);
    public final int width;
    public final int height;

    public SlotSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
