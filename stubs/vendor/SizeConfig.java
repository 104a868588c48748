// Stand-in for the Mobile Ads AdSizeParcel: the size of the first slot size given (fluid sets flexible).
package vendor;

import android.content.Context;

import sizing.SlotSize;

public class SizeConfig {
    public boolean flexible;
    public int width;
    public int height;

    public SizeConfig(Context context, SlotSize[] sizes) {
        SlotSize first = sizes[0];
        this.flexible = first == SlotSize.FLEXIBLE;
        this.width = first.width;
        this.height = first.height;
    }
}
