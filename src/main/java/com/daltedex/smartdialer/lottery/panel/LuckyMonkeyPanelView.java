/*
 * Builds a 3x3 grid with the slots placed round the edge by CELLS and the start button in the
 * centre. A tap on start only reports to the listener. Spinning begins with startGame, which
 * disables the button and moves the highlight one slot every 100 ms on the main looper. tryToStop
 * sets the target slot; the spin halts on the step that lands there and calls onPanelStateStop.
 */
package com.daltedex.smartdialer.lottery.panel;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * The lottery wheel: eight prize slots, numbered 0-7 clockwise from the top left, round a centre
 * start button. A spin moves the highlight from slot to slot until tryToStop's slot is reached.
 */
public class LuckyMonkeyPanelView extends GridLayout {
    private static final String[] LABELS = {"1个碎片", "2个碎片", "0.5个碎片", "0.1个碎片",
            "谢谢参与", "5000金币", "3000金币", "0.2个碎片"};
    /**
     * Row and column for each slot index. Slot 3 is {1, 2}, the middle of the right column, so the
     * indices run clockwise.
     */
    private static final int[][] CELLS = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
    private static final int STEP_MS = 100;
    private static final int SLOT_COLOR = Color.parseColor("#FFF3C4");
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF9800");

    private final TextView[] mSlots = new TextView[LABELS.length];
    private final Button mStartBtn;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LotteryPanelStateListener mListener;
    private int mCurrent;
    /**
     * -1 matches no slot, so after startGame the highlight circles until tryToStop names one. A
     * slot outside 0-7 never matches either.
     */
    private int mStopAt = -1;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            // Example: at slot 6 with tryToStop(1), the steps land on 7, 0 and 1 and stop after
            // 300 ms. A target equal to the current slot takes a full round of eight steps,
            // because the check comes after the move.
            mCurrent = (mCurrent + 1) % mSlots.length;
            highlight();
            // The check follows highlight, so the listener sees the winning slot already lit, and
            // no further step is posted.
            if (mCurrent == mStopAt) {
                if (mListener != null) {
                    mListener.onPanelStateStop();
                }
            } else {
                mHandler.postDelayed(this, STEP_MS);
            }
        }
    };

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (int i = 0; i < mSlots.length; i++) {
            mSlots[i] = new TextView(context);
            mSlots[i].setText(LABELS[i]);
            mSlots[i].setTextColor(Color.BLACK);
            mSlots[i].setGravity(Gravity.CENTER);
            addView(mSlots[i], cell(CELLS[i][0], CELLS[i][1]));
        }
        mStartBtn = new Button(context);
        mStartBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPanelStateStart(v);
                }
            }
        });
        addView(mStartBtn, cell(1, 1));
        // Lights slot 0, since mCurrent starts at 0.
        highlight();
    }

    private LayoutParams cell(int row, int column) {
        // Zero width and height with weight 1 make every row and column share the grid equally.
        // The margins are raw pixels.
        LayoutParams params = new LayoutParams(spec(row, 1f), spec(column, 1f));
        params.width = 0;
        params.height = 0;
        params.setMargins(4, 4, 4, 4);
        return params;
    }

    private void highlight() {
        for (int i = 0; i < mSlots.length; i++) {
            mSlots[i].setBackgroundColor(i == mCurrent ? HIGHLIGHT_COLOR : SLOT_COLOR);
        }
    }

    public void setPanelStateListener(LotteryPanelStateListener listener) {
        mListener = listener;
    }

    public void changeStartBtnStatus(boolean enabled) {
        mStartBtn.setEnabled(enabled);
    }

    public void updateActionButton(int count) {
        mStartBtn.setText("抽奖\n剩" + count + "次");
    }

    /** The zero-draw form: offers a video while con allows it. */
    public void updateActionButton(int count, boolean con) {
        mStartBtn.setText(con ? "看视频\n抽奖" : "今日次数\n已用完");
    }

    public void startGame() {
        // Nothing in this class re-enables the button; only changeStartBtnStatus(true) does.
        changeStartBtnStatus(false);
        mStopAt = -1;
        // Removing any pending step stops a second startGame from running two chains at double
        // speed. Resetting mStopAt drops any tryToStop called before this.
        mHandler.removeCallbacks(mStep);
        mHandler.postDelayed(mStep, STEP_MS);
    }

    public void tryToStop(int slot) {
        mStopAt = slot;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the chain, so no step touches the slots or the listener after the view leaves the
        // window.
        mHandler.removeCallbacks(mStep);
    }
}
