/*
 * Runs the lucky-draw panel of the lottery screen. init binds the panel, the count label and a
 * rewarded-ad presenter, restores the stored number of draw chances, and builds the map from
 * server prize codes to panel slots. Pressing start opens the VIP choice dialog when chances
 * remain, and otherwise asks the host to offer a video. Both dialog choices lead to
 * getLotteryProbability, which asks the server for a prize, spends one chance, spins the panel and
 * stops it on the matching slot three seconds later. When the panel reports that it stopped, the
 * stored prize code picks the reward and dialog, and count prizes are credited through the
 * SuipianViewManager fetched from the host.
 */
package com.daltedex.smartdialer.lottery.viewmanager;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.commercial.strategy.interfaces.IRwardAdListener;
import com.daltedex.smartdialer.commercial.AdConstants;
import com.daltedex.smartdialer.commercial.RewardAdPresenter;
import com.daltedex.smartdialer.lottery.IView;
import com.daltedex.smartdialer.lottery.dialog.LotteryPrizeDialog;
import com.daltedex.smartdialer.lottery.dialog.LotteryPrizeDialogExp;
import com.daltedex.smartdialer.lottery.dialog.LotteryTipDialog;
import com.daltedex.smartdialer.lottery.dialog.LotteryVipDialog;
import com.daltedex.smartdialer.lottery.panel.LotteryPanelStateListener;
import com.daltedex.smartdialer.lottery.panel.LuckyMonkeyPanelView;
import com.daltedex.smartdialer.retrofit.model.BaseResponse;
import com.daltedex.smartdialer.retrofit.model.PrizeInfo;
import com.daltedex.smartdialer.retrofit.service.LotteryService;
import com.daltedex.smartdialer.utils.EzalterUtil;
import com.daltedex.smartdialer.utils.UnityUtil;
import com.game.matrix_archer.R;

import java.text.DecimalFormat;
import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PanelViewManager extends AbsViewManager {
    private LuckyMonkeyPanelView mLuckPan;

    private TextView mCountTxt;

    /**
     * Server prize code of the current draw, or -1 while a request is pending or after one failed.
     * The stop handler reads it to choose the reward, and -1 makes it skip.
     */
    private int mCurrentResultPrize;

    /**
     * Maps a prize code to the panel slot index passed to tryToStop. It is built at the end of
     * init, so the delayed stop checks it for null.
     */
    private HashMap<Integer, Integer> prizePositionMap;

    private RewardAdPresenter mVipAdHelper;
    /**
     * Taken from the server's is_sup field only when EzalterUtil.isOpen(). It is passed to the
     * first LotteryPrizeDialogExp to decide whether doubling is offered.
     */
    private boolean isDoublePatch;

    /**
     * Last con flag passed to updateLotteryResult. The no-prize tip dialog receives its negation.
     */
    private boolean mResponseCon;
    private Subscription mSubscription;
    private final Handler mHandler = new Handler();
    private int mExchangeCount; //兑换机会的次数
    /**
     * Preference key under which mExchangeCount is saved after each draw and each reward, and read
     * back in init.
     */
    public static final String KEY_HAVEEXCHANGE_COUNT = "have_exchange_count";

    public PanelViewManager(Activity activity, IView viewCallback) {
        super(activity, viewCallback);
    }


    /**
     * Shows the prize dialog for a count prize when EzalterUtil.isOpen(); the caller has already
     * added prizeCount. The double option adds prizeCount a second time and shows twice the
     * amount. For example, code 30 credits 0.5 in the stop handler, the double path adds another
     * 0.5, and the dialog reports 1.0. The normal option shows the same amount again with doubling
     * turned off.
     */
    private void doublePatch(float prizeCount, String code) {
        SuipianViewManager suipianViewManager = (SuipianViewManager) mCallback.getPresenter("suipian");
        // Read after the caller's addPrizeCount, so the first dialog shows a total that already
        // includes this prize.
        float currentPrizeCount = suipianViewManager.getCurrentCount();
        final LotteryPrizeDialogExp exp = new LotteryPrizeDialogExp(mActivity, prizeCount, code, currentPrizeCount, R.drawable.idiom_xscj_mate30_piece, isDoublePatch);
        exp.show();
        StatRecorder.recordEvent("archer_client", "lottery_double_patch_dialog_show");
        exp.setmDoublePatchCallback(new LotteryPrizeDialogExp.DoublePatchCallback() {
            @Override
            public void getDoublePatchCallback() {
                suipianViewManager.addPrizeCount(prizeCount);
                // Read again because the add just above changed it; the normal path reuses the
                // earlier value.
                float currentPrizeCount = suipianViewManager.getCurrentCount();
                LotteryPrizeDialogExp dialog = new LotteryPrizeDialogExp(mActivity, prizeCount * 2, code
                        , currentPrizeCount, R.drawable.idiom_xscj_mate30_piece, false);
                dialog.show();
                StatRecorder.recordEvent("archer_client", "lottery_double_patch_dialog_get_show");
            }

            @Override
            public void normalCallback() {
                LotteryPrizeDialogExp dialog = new LotteryPrizeDialogExp(mActivity, prizeCount, code
                        , currentPrizeCount, R.drawable.idiom_xscj_mate30_piece, false);
                dialog.show();
            }
        });
    }

    /**
     * freeNum is 1 after the VIP ad closes and 0 for a normal draw, and it is sent as a string.
     * Only one subscription is kept, so a new call replaces mSubscription.
     */
    private void getLotteryProbability(int freeNum) {
        // Cleared first so that a stop event arriving before the response, or after a failed one,
        // shows no prize.
        mCurrentResultPrize = -1;
        String key_param;
        // The key sent depends on the same EzalterUtil switch that enables the double dialogs.
        if (EzalterUtil.isOpen()) {
            key_param = "p10_v8";
        }
        else {
            key_param = "p10_v5_tool_3";
        }
        // The request runs on the io scheduler and its callbacks run on the main thread, so onNext
        // can update views directly.
        mSubscription = NetHandler.createService(LotteryService.class)
                .getLotteryProbability(AccountUtil.getAuthToken(), key_param, String.valueOf(freeNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<PrizeInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            UiThreadExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mActivity, "网络异常，请稍候重试~", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<PrizeInfo> prizeInfoBaseResponse) {
                        if (mActivity == null) {
                            return;
                        }
                        // Only resultCode 2000 with a non-null result counts as success. Anything
                        // else shows the error toast and leaves the chance count unchanged.
                        if (prizeInfoBaseResponse != null && prizeInfoBaseResponse.resultCode == 2000 && prizeInfoBaseResponse.result != null) {

                            PrizeInfo prizeInfo = prizeInfoBaseResponse.result;
                            TLog.i("LotteryActivity", "prizeInfo = [%s]", prizeInfo);
                            // One chance is spent and saved before the spin. updateLotteryResult
                            // then refreshes the button and label with the new count and the
                            // server's con flag.
                            mExchangeCount--;
                            PrefUtil.setKey(KEY_HAVEEXCHANGE_COUNT, mExchangeCount);
                            updateLotteryResult(prizeInfo.con);
                            // Set before startGame so the stop handler sees this draw's code.
                            mCurrentResultPrize = prizeInfo.prize;
                            if (EzalterUtil.isOpen()) {
                                isDoublePatch = prizeInfo.is_sup == 1;
                            }
                            mLuckPan.startGame();
                            // mHandler is created with the screen on the main thread, so the
                            // delayed stop runs on the UI thread.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mActivity != null && prizePositionMap != null) {
                                        if (prizePositionMap.containsKey(mCurrentResultPrize)) {
                                            // A code missing from the map never reaches tryToStop.
                                            mLuckPan.tryToStop(prizePositionMap.get(mCurrentResultPrize));
                                        }
                                    }
                                }
                            }, 3000);
                            // The task view's watch-video button also follows the con flag.
                            TaskViewManager taskViewManager = (TaskViewManager) mCallback.getPresenter("task");
                            taskViewManager.refreshWatchVideoButton(prizeInfo.con);
                        } else {
                            Toast.makeText(mActivity, "网络异常，请稍候重试~", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Offers a choice between an ad-backed VIP draw and a normal draw, and does nothing while the
     * activity is null.
     */
    private void showLotteryVipDialog(final View view) {
        if (mActivity != null) {
            final LotteryVipDialog lotteryDialog = new LotteryVipDialog(mActivity);
            lotteryDialog.show();
            StatRecorder.record("path_lottery", "lottery_vip_dialog_show", 1);
            lotteryDialog.setOnLotteryClickListener(new LotteryVipDialog.OnLotteryClickListener() {
                @Override
                public void onLotteryVip() {
                    // The draw does not happen here; it starts later in the ad presenter's
                    // onAdClose.
                    showVipVideoAd();
                }

                @Override
                public void onLotteryNormal() {
                    getLotteryProbability(0);
                }
            });
        }
    }

    private void showVipVideoAd() {
        if (mVipAdHelper == null) {
            return;
        }
        mVipAdHelper.fetchIfNeeded();
    }

    @Override
    protected void destroy() {
        // A pending draw request and the delayed stop are dropped with the screen.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mHandler.removeCallbacksAndMessages(null);
        mVipAdHelper.destroy();
    }


    /**
     * Returns the con flag last stored by updateLotteryResult, initially false.
     */
    public boolean getResponseCon() {

        return mResponseCon;
    }

    @Override
    public void init() {
        mCountTxt = mActivity.findViewById(R.id.panel_count);

        mLuckPan = mActivity.findViewById(R.id.luckpan);

        // Only onAdClose acts, by starting a draw with freeNum 1; the other callbacks are empty.
        mVipAdHelper = new RewardAdPresenter(mActivity, AdConstants.AD_LOTTERY_VIP_TU, false, false, new IRwardAdListener() {
            @Override
            public void onAdClose() {
                getLotteryProbability(1);
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onVideoComplete() {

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
        });
        mLuckPan.setPanelStateListener(new LotteryPanelStateListener() {
            @Override
            public void onPanelStateStart(View view) {
                StatRecorder.record("path_lottery", "lottery_draw_button_click", "1");
                // With chances left, the VIP choice dialog opens; at zero, the host is asked to
                // offer a video instead.
                if (mExchangeCount > 0) {
                    showLotteryVipDialog(view);

                } else {
                    mCallback.showWatchVideo();
                }
            }

            @Override
            public void onPanelStateStop() {
                if (mActivity == null) {
                    return;
                }
                // The start button is re-enabled before the result check, so a stop without a
                // result still leaves the panel usable.
                mLuckPan.changeStartBtnStatus(true);
                if (mCurrentResultPrize < 0) {
                    return;
                }
                LotteryPrizeDialog lotteryPrizeDialog;
                int prize = mCurrentResultPrize;
                SuipianViewManager suipianViewManager = (SuipianViewManager) mCallback.getPresenter("suipian");
                float prizeCount = 0;
                DecimalFormat df = new DecimalFormat("0.0");
                // Codes 10, 20, 30, 40 and 50 credit 1, 2, 0.5, 0.2 and 0.1 through
                // SuipianViewManager. Codes 60 and 70 grant 5000 and 3000 coins, and code 8 shows
                // the tip dialog offering another draw. Any other code falls through and shows
                // nothing.
                switch (prize) {
                    case 10:
                        prizeCount = 1F;
                        suipianViewManager.addPrizeCount(prizeCount);
                        if (EzalterUtil.isOpen()) {
                            doublePatch(prizeCount, "10");
                        }
                        else {
                            lotteryPrizeDialog = new LotteryPrizeDialog(mActivity, R.drawable.idiom_xscj_mate30_piece
                                    , "恭喜抽到1个华为手机碎片", 0);
                            lotteryPrizeDialog.show();
                            StatRecorder.record("path_lottery", "lottery_dialog_show_prize", 0);
                        }
                        break;
                    case 20:
                        prizeCount = 2F;
                        suipianViewManager.addPrizeCount(prizeCount);
                        if (EzalterUtil.isOpen()) {
                            doublePatch(prizeCount, "20");
                        }
                        else {
                            lotteryPrizeDialog = new LotteryPrizeDialog(mActivity, R.drawable.idiom_xscj_mate30_piece
                                    , "恭喜抽到2个华为手机碎片", 1);
                            lotteryPrizeDialog.show();
                            StatRecorder.record("path_lottery", "lottery_dialog_show_prize", 1);
                        }
                        break;
                    case 30:
                        prizeCount = 0.5F;
                        suipianViewManager.addPrizeCount(prizeCount);
                        if (EzalterUtil.isOpen()) {
                            doublePatch(prizeCount, "30");
                        }
                        else {
                            lotteryPrizeDialog = new LotteryPrizeDialog(mActivity, R.drawable.idiom_xscj_mate30_piece
                                    , "恭喜抽到0.5个华为手机碎片", 2);
                            lotteryPrizeDialog.show();
                            StatRecorder.record("path_lottery", "lottery_dialog_show_prize", 2);
                        }
                        break;
                    case 40:
                        prizeCount = 0.2F;
                        suipianViewManager.addPrizeCount(prizeCount);
                        if (EzalterUtil.isOpen()) {
                            doublePatch(prizeCount, "40");
                        }
                        else {
                            lotteryPrizeDialog = new LotteryPrizeDialog(mActivity, R.drawable.idiom_xscj_mate30_piece
                                    , "恭喜抽到0.2个华为手机碎片", 3);
                            lotteryPrizeDialog.show();
                            StatRecorder.record("path_lottery", "lottery_dialog_show_prize", 3);
                        }
                        break;
                    case 50:
                        prizeCount = 0.1F;
                        suipianViewManager.addPrizeCount(prizeCount);

                        if (EzalterUtil.isOpen()) {
                            doublePatch(prizeCount, "50");
                        }
                        else {
                            lotteryPrizeDialog = new LotteryPrizeDialog(mActivity, R.drawable.idiom_xscj_mate30_piece
                                    , "恭喜抽到0.1个华为手机碎片", 4);
                            lotteryPrizeDialog.show();
                            StatRecorder.record("path_lottery", "lottery_dialog_show_prize", 4);
                        }
                        break;
                    case 60:
                        UnityUtil.rewardCoin("5000");
                        lotteryPrizeDialog = new LotteryPrizeDialog(mActivity, R.drawable.lottery_xscj_coin_more
                                , "恭喜抽到金币5K，赶紧去看看吧～", 6);
                        lotteryPrizeDialog.show();
                        StatRecorder.record("path_lottery", "lottery_dialog_show_coin_3", 6);
                        break;
                    case 70:
                        UnityUtil.rewardCoin("3000");
                        lotteryPrizeDialog = new LotteryPrizeDialog(mActivity, R.drawable.lottery_xscj_coin
                                , "恭喜抽到金币3K，赶紧去看看吧～", 5);
                        lotteryPrizeDialog.show();
                        StatRecorder.record("path_lottery", "lottery_dialog_show_coin_5", 5);
                        break;
                    case 8:
                        // The tip dialog receives the remaining chances and the inverted con flag.
                        LotteryTipDialog lotteryTipDialog = new LotteryTipDialog(mActivity, mExchangeCount, !mResponseCon);
                        lotteryTipDialog.setCallBack(new LotteryTipDialog.callback() {
                            @Override
                            public void onAction() {
                                // Uses the same rule as the start button: draw normally if chances
                                // remain, otherwise ask the host for a video.
                                if (mExchangeCount > 0) {
                                    getLotteryProbability(0);
                                }
                                else {
                                    mCallback.showWatchVideo();
                                }
                            }

                            @Override
                            public void onClose() {

                            }
                        });
                        lotteryTipDialog.show();
                        StatRecorder.record("path_lottery", "lottery_dialog_show_failed", 7);
                        break;
                }
            }
        });
        // Defaults to 1 when nothing is stored. It is read before updateLotteryResult so the
        // button and label show the stored count.
        mExchangeCount = PrefUtil.getKeyInt(KEY_HAVEEXCHANGE_COUNT, 1);
        updateLotteryResult(mResponseCon);
        // Slot indices are not in code order: 40 sits at slot 7, 50 at slot 3, and code 8 at slot
        // 4.
        prizePositionMap = new HashMap<>();
        prizePositionMap.put(10, 0);
        prizePositionMap.put(20, 1);
        prizePositionMap.put(30, 2);
        prizePositionMap.put(40, 7);
        prizePositionMap.put(50, 3);
        prizePositionMap.put(60, 5);
        prizePositionMap.put(70, 6);
        prizePositionMap.put(8, 4);
    }

    /**
     * Stores result as the con flag. When no chances remain, the button gets -1 together with the
     * flag; otherwise it gets the count. The label always shows the count.
     */
    public void updateLotteryResult(boolean result) {
        mResponseCon = result;
        if (mExchangeCount == 0) {
            mLuckPan.updateActionButton(-1, result);
        } else {
            mLuckPan.updateActionButton(mExchangeCount);
        }
        mCountTxt.setText(mExchangeCount + "");

    }

    /**
     * Adds count to the chances and saves the sum. Unlike updateLotteryResult, it always passes
     * the count to the button, even when the sum is 0.
     */
    public void updateRewardCount(int count) {
        mExchangeCount += count;
        PrefUtil.setKey(KEY_HAVEEXCHANGE_COUNT, mExchangeCount);
        mLuckPan.updateActionButton(mExchangeCount);
        mCountTxt.setText(mExchangeCount + "");

    }
}
