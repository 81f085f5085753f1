/*
 * Subclasses pass the title and button texts. onClick maps a tap on the first button to
 * onChoice(true) and a tap on the second to onChoice(false), then dismisses the dialog.
 */
package com.daltedex.smartdialer.lottery.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.game.matrix_archer.R;

/** A title and two choices; a choice is handed to onChoice, then the dialog closes. */
abstract class LotteryChoiceDialog extends Dialog implements View.OnClickListener {

    LotteryChoiceDialog(Activity activity, String title, String first, String second) {
        super(activity);
        setContentView(R.layout.dialog_lottery_choice);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.btn_first)).setText(first);
        ((TextView) findViewById(R.id.btn_second)).setText(second);
        findViewById(R.id.btn_first).setOnClickListener(this);
        findViewById(R.id.btn_second).setOnClickListener(this);
    }

    protected abstract void onChoice(boolean first);

    @Override
    public void onClick(View v) {
        // Any clicked view other than btn_first counts as the second choice. onChoice runs before
        // dismiss, so it sees the dialog still open.
        onChoice(v.getId() == R.id.btn_first);
        dismiss();
    }
}
