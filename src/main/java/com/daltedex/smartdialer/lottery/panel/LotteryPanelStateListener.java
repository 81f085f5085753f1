/*
 * onPanelStateStart receives the tapped start button; onPanelStateStop fires when the highlight
 * reaches its target slot.
 */
package com.daltedex.smartdialer.lottery.panel;

import android.view.View;

public interface LotteryPanelStateListener {
    void onPanelStateStart(View view);

    void onPanelStateStop();
}
