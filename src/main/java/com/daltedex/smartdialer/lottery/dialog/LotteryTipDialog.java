package com.daltedex.smartdialer.lottery.dialog;

import android.app.Activity;

/**
 * The miss: its action draws again while draws are left, else offers a video, which noVideo
 * says the server no longer allows.
 */
public class LotteryTipDialog extends LotteryChoiceDialog {
    private callback mCallback;

    public LotteryTipDialog(Activity activity, int drawsLeft, boolean noVideo) {
        super(activity, "很遗憾，没有抽中", drawsLeft > 0 ? "再抽一次" : noVideo ? "明天再来" : "看视频再抽", "关闭");
    }

    public void setCallBack(callback callback) {
        mCallback = callback;
    }

    @Override
    protected void onChoice(boolean action) {
        if (mCallback != null) {
            if (action) {
                mCallback.onAction();
            } else {
                mCallback.onClose();
            }
        }
    }

    public interface callback {
        void onAction();

        void onClose();
    }
}
