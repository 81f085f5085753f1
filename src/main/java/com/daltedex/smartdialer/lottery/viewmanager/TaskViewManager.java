/*
 * Wires the task_watch_video button to IView.showWatchVideo, which in LotteryActivity plays a
 * reward video that earns a draw. refreshWatchVideoButton enables or disables the button from the
 * server's con flag.
 */
package com.daltedex.smartdialer.lottery.viewmanager;

import android.app.Activity;
import android.view.View;

import com.daltedex.smartdialer.lottery.IView;
import com.game.matrix_archer.R;

/** The task panel: its button plays a video that earns a draw, while the server allows it. */
public class TaskViewManager extends AbsViewManager {
    private View mWatchVideoBtn;

    public TaskViewManager(Activity activity, IView viewCallback) {
        super(activity, viewCallback);
    }

    @Override
    public void init() {
        mWatchVideoBtn = mActivity.findViewById(R.id.task_watch_video);
        mWatchVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.showWatchVideo();
            }
        });
    }

    /**
     * init must run first, because it finds the button; before that mWatchVideoBtn is null.
     */
    public void refreshWatchVideoButton(boolean con) {
        mWatchVideoBtn.setEnabled(con);
    }

    /**
     * Holds nothing that needs releasing.
     */
    @Override
    protected void destroy() {
    }
}
