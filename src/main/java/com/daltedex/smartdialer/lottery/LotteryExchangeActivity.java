/*
 * Shows only the activity_lottery_exchange layout. RewardAdPresenterTest uses it as a plain host
 * activity.
 */
package com.daltedex.smartdialer.lottery;

import android.os.Bundle;

import com.daltedex.smartdialer.TPBaseActivity;
import com.game.matrix_archer.R;

/** Where ten fragments are exchanged for the prize. */
public class LotteryExchangeActivity extends TPBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_exchange);
    }
}
