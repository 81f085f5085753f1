/*
 * Shows a loading dialog that cannot be cancelled, 80% of the screen wide, with an image that
 * spins until the dialog is dismissed. Both show and dismiss first check, through scanForActivity
 * and activityIsAlive, that the Activity behind a Context is still running. This keeps the dialog
 * from being shown on, or closed from, a finishing or destroyed Activity. show keeps the running
 * animator so dismiss can cancel it, and dismiss cancels it even when it then skips closing the
 * dialog.
 */
package com.daltedex.smartdialer.commercial;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.game.matrix_archer.R;

public class AdLoadingDialog {
    private Dialog dialog;
    private ImageView mLoadingView;
    private ObjectAnimator mAnimator;

    public AdLoadingDialog(Context context) {
        dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ad_loading, null);
        mLoadingView = view.findViewById(R.id.iv_loading_view);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The width is 80% of the screen width truncated to int: 1080 px gives 864. The height
            // follows the content.
            params.width = (int) (screenWidth * 0.8);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            // Neither a touch outside nor the back key closes the dialog; only dismiss does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }

    }

    /**
     * Builds, but does not start, a rotation from 0 to 360 degrees every 800 ms that restarts at 0
     * forever until cancelled.
     */
    public static ObjectAnimator rotateView(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(800);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        return animator;
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found. Returns null for a
     * null Context or a chain that ends in some other Context.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    public static ObjectAnimator startRotateView(View view) {
        if (view == null) {
            return null;
        }
        ObjectAnimator animator = rotateView(view);
        animator.start();
        return animator;
    }

    public boolean activityIsAlive(Context context) {
        if (context == null) {
            return false;
        }

        Activity activity = scanForActivity(context);
        if (activity == null) {
            return false;
        }
        // isDestroyed exists only from API 17, so older versions can check only isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                return true;
            } else {
                return false;
            }
        } else {
            return !activity.isFinishing();
        }
    }

    public void dismiss() {
        if (mLoadingView != null) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // Checks the context the loading view was inflated with, which is the one passed to
            // the constructor.
            if (!activityIsAlive(mLoadingView.getContext())) {
                return;
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public void show(Context context) {
        if (!activityIsAlive(context)) {
            return;
        }
        dialog.show();
        // Each show replaces the stored animator with a new running one.
        mAnimator = startRotateView(mLoadingView);
    }
}
