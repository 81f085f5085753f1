/*
 * Asks which draw to use. The first button calls onLotteryVip and the second calls onLotteryNormal
 * on the listener, if one is set, before the dialog closes.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.app.Activity;

/** Offers the VIP draw (after a video) or the normal draw. */
public class LotteryVipDialog extends LotteryChoiceDialog {
    private OnLotteryClickListener mListener;

    public LotteryVipDialog(Activity activity) {
        super(activity, "选择抽奖方式", "VIP抽奖(看视频)", "普通抽奖");
    }

    public void setOnLotteryClickListener(OnLotteryClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onChoice(boolean vip) {
        if (mListener != null) {
            if (vip) {
                mListener.onLotteryVip();
            } else {
                mListener.onLotteryNormal();
            }
        }
    }

    public interface OnLotteryClickListener {
        void onLotteryVip();

        void onLotteryNormal();
    }
}
