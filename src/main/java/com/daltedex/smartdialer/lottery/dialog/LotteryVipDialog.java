package com.daltedex.smartdialer.lottery.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.game.matrix_archer.R;

/** Offers the VIP draw (after a video) or the normal draw. */
public class LotteryVipDialog extends Dialog implements View.OnClickListener {
    private OnLotteryClickListener mListener;

    public LotteryVipDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_lottery_choice);
        ((TextView) findViewById(R.id.tv_title)).setText("选择抽奖方式");
        ((TextView) findViewById(R.id.btn_first)).setText("VIP抽奖(看视频)");
        ((TextView) findViewById(R.id.btn_second)).setText("普通抽奖");
        findViewById(R.id.btn_first).setOnClickListener(this);
        findViewById(R.id.btn_second).setOnClickListener(this);
    }

    public void setOnLotteryClickListener(OnLotteryClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            if (v.getId() == R.id.btn_first) {
                mListener.onLotteryVip();
            } else {
                mListener.onLotteryNormal();
            }
        }
        dismiss();
    }

    public interface OnLotteryClickListener {
        void onLotteryVip();

        void onLotteryNormal();
    }
}
