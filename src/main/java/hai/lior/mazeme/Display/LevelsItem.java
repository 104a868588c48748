/*
 * A grid cell whose height is its measured width plus an extra height. The extra height is read in
 * pixels from the first attribute in ResourceIds.ids.
 */
package hai.lior.mazeme.Display;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.ResourceIds;

public class LevelsItem extends FrameLayout {

	public int extraHeight = 0;

	public LevelsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.ids);

        extraHeight = (int)ta.getDimension(0, 0);
		
        ta.recycle();
        
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   	        

	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    
	    // Example: a cell 200 px wide with extraHeight 40 measures 200 by 240.
	    int height =  this.getMeasuredWidth()+extraHeight;
	    int width  = this.getMeasuredWidth();
	    
	    this.setMeasuredDimension(width, height);      

	} 		

}
