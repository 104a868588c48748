/*
 * Main menu where the player picks a grid type and a game mode. onCreate wires the grid-type list,
 * whose click listener also gets the maze background view, and the mode list. The mode list's
 * custom entry is enabled according to whether custom play is unlocked. onResume opens the daily
 * reward panel at most once per calendar day and records that day in preferences. onRefresh
 * re-reads the unlock flag and redraws the mode list, and it also runs when a panel reports a
 * PERSISTENT_ITEM event.
 */
package hai.lior.mazeme;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageButton;

import app.events.PanelEvent;

import app.panels.DailyRewardPanel;

import app.purchase.ui.GridTypeAdapter;
import app.purchase.ui.ModeListAdapter;

import app.game.GameSettings;
import app.game.ResourceHelper;

import app.ui.AdsActivity;
import app.ui.ControlClickListener;
import app.ui.MainExitCallback;
import app.ui.ModeItemClickListener;
import app.ui.ModeSelectClickListener;

import hai.lior.mazeme.Display.MazeBackground;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AdsActivity {

	public ModeListAdapter modesAdapter;
	
	public final static int initialValue = 0;
	
	@Override
	public void onRefresh() {
		
		// These checks skip a refresh that comes before onCreate or when the adapter has no custom
		// item.
		if(modesAdapter != null)
		{
			boolean isUnlocked = GameSettings.INSTANCE.isCustomUnlocked();
			ModeListAdapter.ModeListItem customItem = modesAdapter.customItem;

			if(customItem != null)
			{
				customItem.enabled = isUnlocked;
				modesAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// An empty string means no day is stored yet, which counts as a new day.
		String lastDateStr = GameSettings.INSTANCE.preferences.getString("drd", "");
		boolean isNewDay = true;

		if(!lastDateStr.equals(""))
		{
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd"); // in a standard format
				
				Date lastDate = sdf.parse(lastDateStr);
				
				Date currentDate = Calendar.getInstance().getTime();
				// Formatting and reparsing drops the time of day, so after() compares whole days.
				// A stored value equal to today gives equal dates and false, and any earlier day
				// gives true.
				String currentDateStr = sdf.format(currentDate);
				currentDate = sdf.parse(currentDateStr);

				isNewDay = currentDate.after(lastDate);
			} catch(ParseException e) {
				// A stored value that can't be parsed counts as a new day.
				isNewDay = true;
			}
		}
	
		// The date is stored only when the panel is actually opened. If rewardedAd is null,
		// the check runs again on the next resume.
		if(isNewDay && rewardedAd != null)
		{
			openPanel(new DailyRewardPanel(this, new MainExitCallback(this)), 7);
			
			GameSettings settingsWriter = GameSettings.INSTANCE;
			Date currentDate = Calendar.getInstance().getTime();
			// Uses the same pattern as the parse above, so the next resume can read the value
			// back.
			String currentDateStr = new SimpleDateFormat("yyyyMMdd").format(currentDate);
			settingsWriter.editor.putString("drd", currentDateStr);
			settingsWriter.editor.apply();
		}
	}
	
	@Override
	public void onScreenStateChanged(PanelEvent event) {
		super.onScreenStateChanged(event);
		
		// Other panel events get only the base handling.
		if(event == PanelEvent.PERSISTENT_ITEM)
			onRefresh();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		logTag = "MainActivity";
		paddedViewId = R.id.paddedContainer;

		/** SET LAYOUT **/
		setContentView(R.layout.main_activity);

		/** BACK GROUND OF GAME BOARD **/
		MazeBackground background = (MazeBackground)findViewById(R.id.mazeBackground);
	
		/** GRID TYPE LIST **/
		GridView gridTypeList = (GridView)findViewById(R.id.gridTypeList);

		GridTypeAdapter gridTypeAdapter = new GridTypeAdapter(this);
		gridTypeList.setAdapter(gridTypeAdapter);	
		gridTypeList.setOnItemClickListener(new ModeItemClickListener(this,gridTypeAdapter, background));
		
		/** MODE SELECTION **/
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(ResourceHelper.INSTANCE.getDimension(R.dimen.rectCornerRadius));
		bg.setColor(ResourceHelper.INSTANCE.getColor(R.color.modesSelectionBg));
		gridTypeList.setBackground(bg);

		/** MODE LIST **/
		GridView modeList = (GridView)findViewById(R.id.modesList);		
		// Sets the starting enabled state of the custom entry, which onRefresh updates later.
		modesAdapter = new ModeListAdapter(this, GameSettings.INSTANCE.isCustomUnlocked());
		modeList.setAdapter(modesAdapter);
		modeList.setOnItemClickListener(new ModeSelectClickListener(this, gridTypeAdapter));
		
		/** SET CONTROLLERS **/
		ImageButton backBtn = (ImageButton)findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new ControlClickListener(this));
		
		this.initializeAds(true, false);
	}
	
}
