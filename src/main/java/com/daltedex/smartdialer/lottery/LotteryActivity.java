/*
 * Builds the lottery screen from three view managers kept under the keys panel, suipian and task.
 * All three are created first, then initialised in that order, and they are destroyed in the same
 * order before the activity itself. Managers reach each other through getPresenter and reach the
 * reward video through showWatchVideo. A completed video adds one draw to the panel.
 */
package com.daltedex.smartdialer.lottery;

import android.os.Bundle;

import com.daltedex.dialer.commercial.strategy.interfaces.IRwardAdListener;
import com.daltedex.smartdialer.TPBaseActivity;
import com.daltedex.smartdialer.commercial.AdConstants;
import com.daltedex.smartdialer.commercial.RewardAdPresenter;
import com.daltedex.smartdialer.lottery.viewmanager.AbsViewManager;
import com.daltedex.smartdialer.lottery.viewmanager.PanelViewManager;
import com.daltedex.smartdialer.lottery.viewmanager.SuipianViewManager;
import com.daltedex.smartdialer.lottery.viewmanager.TaskViewManager;
import com.game.matrix_archer.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The lottery screen: the wheel ("panel"), the fragment total ("suipian") and the task panel
 * ("task"), each a view manager that the others reach through getPresenter.
 */
public class LotteryActivity extends TPBaseActivity implements IView {
    /**
     * Insertion order fixes the init and destroy order. getPresenter returns null for any key
     * other than the three.
     */
    private final Map<String, AbsViewManager> mManagers = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        mManagers.put("panel", new PanelViewManager(this, this));
        mManagers.put("suipian", new SuipianViewManager(this, this));
        mManagers.put("task", new TaskViewManager(this, this));
        // All three managers exist before any init runs, so one manager's init can look up
        // another.
        for (AbsViewManager manager : mManagers.values()) {
            manager.init();
        }
    }

    @Override
    public AbsViewManager getPresenter(String key) {
        return mManagers.get(key);
    }

    /** A completed video earns one draw. */
    @Override
    public void showWatchVideo() {
        // The third argument is false here, unlike the game's call in RewardAdPresenterTest, which
        // passes true.
        new RewardAdPresenter(this, AdConstants.AD_LOTTERY_TASK_TU, false, new IRwardAdListener() {
            @Override
            public void onVideoComplete() {
                ((PanelViewManager) getPresenter("panel")).updateRewardCount(1);
            }

            // Only a finished video pays. Closing, showing, clicking, skipping and errors add no
            // draw.
            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onSkippedVideo() {
            }
        }).fetchIfNeeded();
    }

    @Override
    protected void onDestroy() {
        // Managers are torn down while the activity still exists. AbsViewManager.onDestroy then
        // clears each manager's activity reference.
        for (AbsViewManager manager : mManagers.values()) {
            manager.onDestroy();
        }
        super.onDestroy();
    }
}
