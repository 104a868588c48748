/*
 * Screen for setting up a custom game. It takes the grid type from the intent that started it,
 * lists the custom modes through CustomModesAdapter, and lets a slider choose the level. The
 * slider value is kept in customLevel, shown beside the slider, and saved under "cl" when the
 * finger lifts. Play and back are handled by shared listener classes, and ads are set up last.
 */
package hai.lior.mazeme;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.game.AnalyticsLogger;
import app.game.GameSettings;
import app.purchase.ui.CustomModesAdapter;
import app.ui.ActionClickListener;
import app.ui.AdsActivity;
import app.ui.ControlClickListener;
import grid.Shape;

public class CustomLevelActivity extends AdsActivity {

	public static final int DEFAULT_FLAG = 0;

	/**
	 * The level chosen on the slider. It is 10 until the saved value is loaded, and the slider
	 * listener keeps it at 1 or more.
	 */
	public int customLevel = 10;
	public Shape gridType;
	/**
	 * Stays null until onCreate builds it, which is why onRefresh checks for null.
	 */
	public CustomModesAdapter modesAdapter = null;

	@Override
	public void onRefresh() {

		if (this.modesAdapter != null) {
			for (CustomModesAdapter.CustomModeItem item : this.modesAdapter.items) {
				// Each mode is ticked as last chosen for a custom game.
				item.enabled = this.modesAdapter.settings.isCustomModeEnabled(item.mode);
			}
			this.modesAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.logTag = "CustomLevelActivity";
		this.paddedViewId = R.id.paddedLayout;
		setContentView(R.layout.custom_level_activity);

		// Get the grid type
		Intent intent = getIntent();
		String grid = intent.getStringExtra("com.example.mazeme.GRID");
		// valueOf throws if the grid extra is missing or is not a Shape name, so this screen must
		// be started with a valid one.
		this.gridType = Shape.valueOf(grid);

		ListView modesList = (ListView) findViewById(R.id.modesList);
		this.modesAdapter = new CustomModesAdapter(this);
		modesList.setAdapter(this.modesAdapter);

		// Get elements and set up seekbar
		final SeekBar levelsSeekBar = (SeekBar) findViewById(R.id.levelsSeekBar);
		final TextView levelsSelected = (TextView) findViewById(R.id.levelsSelected);

		// Custom level slider
		levelsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				GameSettings settings = CustomLevelActivity.this.progressStore;
				// The level is saved only when the finger lifts, not on every step of a drag, so
				// one drag writes one value.
				settings.editor.putInt("cl", customLevel);
				settings.editor.apply();
				AnalyticsLogger logger = CustomLevelActivity.this.analytics;
				if (logger.firebaseAnalytics != null) {
					Bundle bundle = new Bundle();
					bundle.putInt("level", customLevel);
					logger.firebaseAnalytics.logEvent("custom_level_selected", bundle);
				}
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				customLevel = progress;
				// Progress 0 is lifted to 1. customLevel is set directly here as well, so the text
				// shows 1 even before setProgress reports back.
				if (progress < 1) {
					levelsSeekBar.setProgress(1);
					customLevel = 1;
				}
				levelsSelected.setText("" + customLevel);

			}
		});

		// Set current value
		customLevel = this.progressStore.preferences.getInt("cl", 10);
		levelsSeekBar.setProgress(customLevel);
		levelsSelected.setText("" + customLevel);
		// Both the track and the thumb take the custom-mode colour. SRC_IN keeps each drawable's
		// shape and replaces its colour.
		levelsSeekBar.getProgressDrawable().setColorFilter(this.resourceHelper.getColor(R.color.modeCustom), PorterDuff.Mode.SRC_IN);
		levelsSeekBar.getThumb().setColorFilter(this.resourceHelper.getColor(R.color.modeCustom), PorterDuff.Mode.SRC_IN);

		// Set up buttons
		final Button playButton = (Button) findViewById(R.id.playBtn);
		playButton.setOnClickListener(new ControlClickListener(this));
		ImageButton backButton = (ImageButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new ActionClickListener(this));

		initializeAds(true, true);

	}

}
