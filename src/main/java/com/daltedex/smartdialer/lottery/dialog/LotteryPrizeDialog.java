/*
 * Fills dialog_lottery_prize with the given picture resource and text. The ok button only
 * dismisses, so callers learn of the close only through Dialog's own listeners.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.matrix_archer.R;

/** Shows a prize: its picture and text, and a button that closes it. */
public class LotteryPrizeDialog extends Dialog {

    public LotteryPrizeDialog(Activity activity, int drawable, String text, int type) {
        super(activity);
        setContentView(R.layout.dialog_lottery_prize);
        ((ImageView) findViewById(R.id.iv_prize)).setImageResource(drawable);
        ((TextView) findViewById(R.id.tv_prize)).setText(text);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
