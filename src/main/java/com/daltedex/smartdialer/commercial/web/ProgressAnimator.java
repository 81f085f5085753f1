/*
 * obtain adds a zero-width bar, three dp high, to the top of parent and wraps it. setProgress then
 * sets the bar's width to that share of the parent's current width.
 */
package com.daltedex.smartdialer.commercial.web;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A thin bar across the top of its parent whose width follows the page's progress; gone at 100.
 */
public class ProgressAnimator {
    private final View mBar;

    private ProgressAnimator(View bar) {
        mBar = bar;
    }

    public static ProgressAnimator obtain(FrameLayout parent, Drawable drawable) {
        View bar = new View(parent.getContext());
        bar.setBackground(drawable);
        // At density 2.0 the bar is 6 px high; the cast drops any fraction.
        int height = (int) (3 * parent.getResources().getDisplayMetrics().density);
        parent.addView(bar, new FrameLayout.LayoutParams(0, height, Gravity.TOP));
        return new ProgressAnimator(bar);
    }

    public void setProgress(int progress) {
        mBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        // Multiplying before dividing keeps int precision: a 720 px parent at progress 45 gives a
        // 324 px bar.
        mBar.getLayoutParams().width = ((View) mBar.getParent()).getWidth() * progress / 100;
        mBar.requestLayout();
    }
}
