/*
 * Reuses dialog_lottery_prize to show the fragment prize and the running total out of ten, both to
 * one decimal place, plus a double button when isDoublePatch is set. A tap on either button first
 * reports to the DoublePatchCallback: double goes to getDoublePatchCallback and ok goes to
 * normalCallback. The dialog then closes.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.matrix_archer.R;

import java.text.DecimalFormat;

/**
 * A fragment prize in the double-fragment experiment: the prize and the fragment total, with a
 * double choice when isDoublePatch is set.
 */
public class LotteryPrizeDialogExp extends Dialog implements View.OnClickListener {
    private DoublePatchCallback mDoublePatchCallback;

    public LotteryPrizeDialogExp(Activity activity, float prize, String code, float total, int drawable, boolean isDoublePatch) {
        super(activity);
        setContentView(R.layout.dialog_lottery_prize);
        // The pattern always prints one decimal place: 0.5 shows as 0.5, 1 as 1.0, and a total of
        // 3.7 as 我的碎片:3.7/10.
        DecimalFormat df = new DecimalFormat("0.0");
        ((ImageView) findViewById(R.id.iv_prize)).setImageResource(drawable);
        ((TextView) findViewById(R.id.tv_prize)).setText("恭喜抽到" + df.format(prize) + "个华为手机碎片");
        TextView totalTxt = findViewById(R.id.tv_total);
        totalTxt.setText("我的碎片:" + df.format(total) + "/10");
        totalTxt.setVisibility(View.VISIBLE);
        View doubleBtn = findViewById(R.id.btn_double);
        // When the button is hidden it keeps its listener, but it can't be tapped.
        doubleBtn.setVisibility(isDoublePatch ? View.VISIBLE : View.GONE);
        doubleBtn.setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    /**
     * The callback may be set after show, as long as it is set before a tap. With no callback set,
     * both buttons only close the dialog.
     */
    public void setmDoublePatchCallback(DoublePatchCallback callback) {
        mDoublePatchCallback = callback;
    }

    @Override
    public void onClick(View v) {
        if (mDoublePatchCallback != null) {
            if (v.getId() == R.id.btn_double) {
                mDoublePatchCallback.getDoublePatchCallback();
            } else {
                mDoublePatchCallback.normalCallback();
            }
        }
        // Dismissal follows the callback, so the callback runs while the dialog is still showing.
        dismiss();
    }

    public interface DoublePatchCallback {
        void getDoublePatchCallback();

        void normalCallback();
    }
}
