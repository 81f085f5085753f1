package com.daltedex.smartdialer.lottery.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.game.matrix_archer.R;

/**
 * The miss: its action draws again while draws are left, else offers a video, which noVideo
 * says the server no longer allows.
 */
public class LotteryTipDialog extends Dialog implements View.OnClickListener {
    private callback mCallback;

    public LotteryTipDialog(Activity activity, int drawsLeft, boolean noVideo) {
        super(activity);
        setContentView(R.layout.dialog_lottery_choice);
        ((TextView) findViewById(R.id.tv_title)).setText("很遗憾，没有抽中");
        ((TextView) findViewById(R.id.btn_first)).setText(drawsLeft > 0 ? "再抽一次" : noVideo ? "明天再来" : "看视频再抽");
        ((TextView) findViewById(R.id.btn_second)).setText("关闭");
        findViewById(R.id.btn_first).setOnClickListener(this);
        findViewById(R.id.btn_second).setOnClickListener(this);
    }

    public void setCallBack(callback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        if (mCallback != null) {
            if (v.getId() == R.id.btn_first) {
                mCallback.onAction();
            } else {
                mCallback.onClose();
            }
        }
        dismiss();
    }

    public interface callback {
        void onAction();

        void onClose();
    }
}
