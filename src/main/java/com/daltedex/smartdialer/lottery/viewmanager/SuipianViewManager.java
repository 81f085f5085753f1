/*
 * Keeps the float prize count shown on the lottery screen and opens LotteryExchangeActivity once
 * that count reaches 10. PanelViewManager credits draws through addPrizeCount and reads the total
 * with getCurrentCount. init must run before updatePrizeCount because it binds the label, and it
 * also shifts a layout part according to screen width.
 */
package com.daltedex.smartdialer.lottery.viewmanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.smartdialer.lottery.IView;
import com.daltedex.smartdialer.lottery.LotteryExchangeActivity;
import com.daltedex.smartdialer.utils.DimentionUtil;
import com.daltedex.smartdialer.utils.ScreenSizeUtil;
import com.game.matrix_archer.R;

import java.text.DecimalFormat;

public class SuipianViewManager extends AbsViewManager {
    private View mSuipianExchange;
    private TextView mSuipianTxt;
    /**
     * Starts at 0; in this code only addPrizeCount and updatePrizeCount change it.
     */
    float currentPrizeCount = 0;
    private static final int EXCHANGE_PRIZE_SUIPIAN_COUNT = 10;
    private DecimalFormat df = new DecimalFormat("0.0");

    public float getCurrentCount() {
        return currentPrizeCount;
    }

    /**
     * Float sums of values such as 0.1 and 0.2 are inexact. The label and the exchange check both
     * round to one decimal.
     */
    public void addPrizeCount(float prizeCount) {
        this.currentPrizeCount += prizeCount;
        updatePrizeCount(currentPrizeCount);
    }

    public SuipianViewManager(Activity activity, IView viewCallback) {
        super(activity, viewCallback);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void init() {
        mSuipianExchange = mActivity.findViewById(R.id.suipian_detail);
        mSuipianTxt = mActivity.findViewById(R.id.suipian_txt);
        mSuipianExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatRecorder.recordEvent("path_lottery", "lottery_exchange_button_click");
                // Compares tenths after rounding, so a float sum that falls just short of 10 still
                // becomes 100 and passes.
                if (Math.round(currentPrizeCount * 10) >= EXCHANGE_PRIZE_SUIPIAN_COUNT * 10) {
                    Intent intent = new Intent(mActivity, LotteryExchangeActivity.class);
                    mActivity.startActivity(intent);
                }
                else {
                    ToastUtil.showMessage(v.getContext(), "当前未满十个碎片没达到兑换条件");
                }
            }
        });
        View part = mActivity.findViewById(R.id.suipian_part);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) part.getLayoutParams();
        int screenWidth = DimentionUtil.px2dp(ScreenSizeUtil.getScreenSize().widthPixels);
        // Right margin in dp: -58 below 640 dp wide, 0 above 800, and linear between. For example,
        // 720 dp gives -58*80/160 = -29.
        int margin_right = -58;
        if (screenWidth > 800) {
            margin_right = 0;
        }
        else if (screenWidth >= 640) {
            margin_right = -58 * (800 - screenWidth) / (800 - 640);
        }
        layoutParams.setMargins(0, 0,
                DimentionUtil.dp2px(margin_right), 0);
        part.setLayoutParams(layoutParams);
    }

    /**
     * Overwrites the count and labels it with one decimal, out of 10.
     */
    public void updatePrizeCount(float count) {
        currentPrizeCount = count;
        String prizeStr = df.format(count);
        mSuipianTxt.setText("我的碎片:" + prizeStr + "/" + EXCHANGE_PRIZE_SUIPIAN_COUNT);
    }
}
