package app.ui;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.rewarded.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import app.events.PanelEvent;
import app.game.AnalyticsLogger;
import app.game.BillingManager;
import app.game.GameSettings;
import app.game.MainThreadTaskHelper;
import app.game.ProgressCounts;
import app.game.ResourceHelper;
import app.game.SoundPlayer;
import app.panels.BasePanel;
import app.panels.PanelActions;
import common.PanelListener;
import hai.lior.mazeme.R;

/**
 * Base of every screen: starts the shared singletons, shows one panel at a time over the content,
 * hands billing and ad events to that panel, and holds the rewarded ad.
 */
public class BaseActivity extends Activity implements PanelActions, PanelListener {

    /** Every sound of res/raw, loaded into the SoundPool at start. */
    private static final int[] SOUNDS = {
            R.raw.button_click, R.raw.clock_tick, R.raw.die, R.raw.level_completed, R.raw.level_progress,
            R.raw.level_star_filled, R.raw.level_start, R.raw.level_up, R.raw.player_tick, R.raw.portal,
            R.raw.spikes_up
    };

    public String logTag;
    /** The view whose bottom padding leaves room for ads; -1 means none. */
    public int paddedViewId = -1;
    public SoundPlayer soundPlayer = SoundPlayer.INSTANCE;
    public AnalyticsLogger analytics = AnalyticsLogger.INSTANCE;
    public GameSettings progressStore = GameSettings.INSTANCE;
    public ResourceHelper resourceHelper = ResourceHelper.INSTANCE;
    public ProgressCounts screenMetrics = ProgressCounts.INSTANCE;
    /** Id of the open panel; 1 means no panel. */
    public int panelState = 1;
    public BasePanel currentPanel;
    /** The loaded rewarded ad, null until one is loaded. */
    public RewardedAd rewardedAd;
    /** The reward of a watched ad: one hint. */
    public final OnUserEarnedRewardListener adListener = rewardItem -> {
        progressStore.setHintCount(progressStore.getHintCount() + 1);
        onScreenStateChanged(PanelEvent.CONSUMED_ITEM);
        loadRewardedAd();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GameSettings settings = GameSettings.INSTANCE.init(this);
        ResourceHelper.INSTANCE.context = getApplicationContext();

        SoundPlayer player = SoundPlayer.INSTANCE;
        if (player.soundPool == null) {
            player.soundPool = new SoundPool.Builder()
                    .setMaxStreams(5)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                    .build();
            player.soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> player.loaded = true);
            player.soundIds = new HashMap<>();
            for (int sound : SOUNDS) {
                player.soundIds.put(sound, player.soundPool.load(getApplicationContext(), sound, 1));
            }
        }
        player.soundEnabled = settings.isSoundEnabled();

        AnalyticsLogger.INSTANCE.firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        MainThreadTaskHelper helper = MainThreadTaskHelper.INSTANCE;
        helper.handler = new Handler(Looper.getMainLooper());
        helper.levelsSinceReward = settings.getIntPref("hrcc", 0);

        if (BillingManager.INSTANCE.billingClient == null) {
            BillingManager.INSTANCE.billingClient = BillingClient.newBuilder(this)
                    .setListener((r, p) -> BillingManager.INSTANCE.onPurchasesUpdated(r.getResponseCode(), p))
                    .enablePendingPurchases()
                    .build();
            BillingManager.INSTANCE.executeWhenConnected(new app.core.TaskRunner(BillingManager.INSTANCE));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BillingManager.INSTANCE.listener = this;
        onRefresh();
    }

    /** Called whenever the screen comes to the front, e.g. back from a game; screens re-read their state. */
    public void onRefresh() {
    }

    /** Billing and ad events go to the open panel. */
    @Override
    public void onScreenStateChanged(PanelEvent event) {
        if (event == PanelEvent.PERSISTENT_ITEM) {
            applyAdPadding();
        }
        if (currentPanel != null) {
            currentPanel.onEvent(event);
        }
    }

    /** Shows the panel over the content, in place of any open one. */
    public void openPanel(BasePanel panel, int id) {
        closePanel();
        addContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        panel.setPanelListener(this);
        currentPanel = panel;
        panelState = id;
    }

    public void closePanel() {
        if (currentPanel != null) {
            ViewGroup parent = (ViewGroup) currentPanel.getParent();
            if (parent != null) {
                parent.removeView(currentPanel);
            }
            currentPanel = null;
        }
        panelState = 1;
    }

    /** Called before a new level is shown; the screen keeps nothing that needs resetting. */
    public void resetScreen() {
    }

    /** Applies the ad padding and, when ads are shown, loads the rewarded ad. */
    public void initializeAds(boolean showAds, boolean second) {
        applyAdPadding();
        if (showAds) {
            loadRewardedAd();
        }
    }

    /** Keeps the bottom padding of paddedViewId while ads are shown, and zeroes it otherwise. */
    private void applyAdPadding() {
        if (paddedViewId > 0 && !progressStore.shouldShowAds()) {
            View view = findViewById(paddedViewId);
            if (view != null) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
            }
        }
    }

    private void loadRewardedAd() {
        RewardedAd.load(this, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                onScreenStateChanged(PanelEvent.REWARD_AD_LOADED);
            }
        });
    }

    // PanelActions defaults for the menu screens; GameActivity overrides them all.

    @Override
    public void onApproveHint() {
    }

    @Override
    public void onClose() {
        closePanel();
    }

    @Override
    public void onMenu() {
        closePanel();
    }

    @Override
    public void onRegenerate() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onNextLevel() {
    }

    @Override
    public void onControlsChanged() {
    }
}
