/*
 * Start screen. It sets the sound button's icon from the saved sound setting, attaches listeners
 * to the play, settings, info, store and rate buttons, and starts ads. On destroy it releases the
 * shared sound pool.
 */
package hai.lior.mazeme;

import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import app.game.GameSettings;
import app.game.SoundPlayer;
import app.panels.PanelClickListener;

import app.ui.AdsActivity;
import app.ui.WelcomeButtonListener;
import app.ui.WelcomeClickListener;

public class WelcomeActivity extends AdsActivity {
	
	public final static int initialValue = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		logTag = "WelcomeActivity";
		paddedViewId = R.id.paddedLayout;
		
		setContentView(R.layout.welcome_activity);
		
		ImageButton soundBtn = (ImageButton)findViewById(R.id.soundBtn);
		// Only the starting icon is chosen here. The button itself is passed to its click
		// listener.
		int src = GameSettings.INSTANCE.isSoundEnabled() ? R.drawable.sound_on_icon : R.drawable.sound_off_icon;
		soundBtn.setImageResource(src);
		soundBtn.setOnClickListener(new PanelClickListener(this, soundBtn));
		
		View playBtn = findViewById(R.id.playBtn);
		// Two listener classes share these buttons and tell them apart by the index given. Play,
		// info and rate pass 0, 1 and 2 to one class, and settings and store pass 0 and 1 to the
		// other.
		playBtn.setOnClickListener(new WelcomeButtonListener(this, 0));
		
	    View settingsBtn = findViewById(R.id.settingsBtn);
		settingsBtn.setOnClickListener(new WelcomeClickListener(this, 0));
		
		View infoBtn = findViewById(R.id.infoBtn);
		infoBtn.setOnClickListener(new WelcomeButtonListener(this, 1));
		
		View storeBtn = findViewById(R.id.cartBtn);
		storeBtn.setOnClickListener(new WelcomeClickListener(this, 1));
	
		View rateBtn = findViewById(R.id.rateBtn);
		rateBtn.setOnClickListener(new WelcomeButtonListener(this, 2));
		
		this.initializeAds(true, false);
	}

	@Override
	public void onDestroy() {

		SoundPool soundPool = SoundPlayer.INSTANCE.soundPool;
		// The null check skips the release when no pool was created.
		if(soundPool != null)
			soundPool.release();
		// A later start builds a new pool (BaseActivity creates one while none is set).
		SoundPlayer.INSTANCE.soundPool = null;
		
		super.onDestroy();
	}

}
