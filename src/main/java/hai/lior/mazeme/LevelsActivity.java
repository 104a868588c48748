/*
 * Level selection screen for one grid shape, mode and bot type, all passed in the launching
 * intent. It sizes the grid of level items from the player's last won level and hands the count
 * and unlocked level to a LevelAdapter. It then scrolls to that level. onRefresh re-reads the last
 * won level and redraws the adapter.
 */
package hai.lior.mazeme;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ui.ActionClickListener;
import app.ui.AdsActivity;
import app.ui.LevelItemClickListener;

import app.purchase.ui.LevelAdapter;

import app.game.GameSettings;
import app.game.ResourceHelper;

import bots.ModeMapper;

import modes.Modifier;

import grid.Shape;

public class LevelsActivity extends AdsActivity {
	
	public Modifier mode = null;
	public Shape grid;

	public LevelAdapter levelsAdapter = null; 
	
	public int lastWonLevel = 0;
	public int botType;

	public int itemCount;

	public static final int defaultIndex = 0;
	
	@Override
	public void onRefresh() {
		
		// Null until onCreate builds the adapter, so a refresh before then is skipped.
		if(levelsAdapter != null)
		{
			lastWonLevel = GameSettings.INSTANCE.getModeLastLevel(mode);
			levelsAdapter.unlockedLevel = lastWonLevel;
			levelsAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/** GET UI ELEMENTS **/
		logTag = "LevelsActivity";
		paddedViewId = R.id.paddedContainer;
		setContentView(R.layout.levels_activity);
		
		int countInRow = ResourceHelper.INSTANCE.getInteger(R.integer.levelItemsPerRow);
		// Starts at ten rows of items.
		itemCount = 10*countInRow;
		
		Intent intent = getIntent();
		// valueOf throws if an extra is missing or names no constant, so callers must pass these
		// extras.
		grid = Shape.valueOf(intent.getStringExtra("com.example.mazeme.GRID"));
		mode = Modifier.valueOf(intent.getStringExtra("com.example.mazeme.MODE"));
		botType = ModeMapper.parseBotType(intent.getStringExtra("com.example.mazeme.BOT"));

		TextView topBarTitle = (TextView)findViewById(R.id.topBarTitle);
		topBarTitle.setText(ResourceHelper.INSTANCE.getString(R.string.choose_level) + " - " + ResourceHelper.INSTANCE.getModeName(mode));

		final GridView gridView = (GridView)findViewById(R.id.gridFrame);
		lastWonLevel = GameSettings.INSTANCE.getModeLastLevel(mode);
		
		// Adds five rows at a time until at least one full row follows the last won level.
		// Example: with 4 per row, itemCount starts at 40. With lastWonLevel 38, 40-4=36 is below
		// 38, so itemCount becomes 60.
		while(itemCount-countInRow < lastWonLevel)
			itemCount += countInRow*5;
		

		levelsAdapter = new LevelAdapter(this, itemCount, lastWonLevel, mode);
		gridView.setAdapter(levelsAdapter);
		gridView.setOnItemClickListener(new LevelItemClickListener(this));
		gridView.setSelection(lastWonLevel);

		ImageButton backBtn = (ImageButton)findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new ActionClickListener(this));
		
		this.initializeAds(true, true);
	}
	
}
