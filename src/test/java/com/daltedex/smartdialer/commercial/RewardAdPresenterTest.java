/*
 * Drives RewardAdPresenter as the game does, with tu 7 and a listener that records each callback
 * name in calls. The first two tests check the callback order, that the loading dialog closes, and
 * what the game is told. One uses a filled ad; the other sets the static
 * CommercialAdPresenter.noFill to get an empty one. The last two tests exercise AdLoadingDialog
 * directly.
 */
package com.daltedex.smartdialer.commercial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.daltedex.dialer.commercial.strategy.interfaces.IRwardAdListener;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.smartdialer.lottery.LotteryExchangeActivity;
import com.game.matrix_archer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reward ad as the game calls it (isUnity true). */
@RunWith(RobolectricTestRunner.class)
public class RewardAdPresenterTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity and an empty
     * calls list.
     */
    private final Activity activity = Robolectric.buildActivity(LotteryExchangeActivity.class).setup().get();

    private final IRwardAdListener listener = new IRwardAdListener() {
        public void onAdClose() { calls.add("close"); }
        public void onAdShow() { calls.add("show"); }
        public void onVideoComplete() { calls.add("complete"); }
        public void onAdVideoBarClick() { calls.add("click"); }
        public void onVideoError() { calls.add("error"); }
        public void onSkippedVideo() { calls.add("skip"); }
    };

    @After
    public void tearDown() {
        // noFill is static and outlives the test, so it is reset here; otherwise a later test
        // would see no fill.
        CommercialAdPresenter.noFill = false;
    }

    private Dialog play() {
        new RewardAdPresenter(activity, 7, true, listener).fetchIfNeeded();
        // The loading dialog is already showing before the looper runs, so fetchIfNeeded shows it
        // synchronously. idle then runs the posted ad work.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        return loading;
    }

    private static String gameWasTold() {
        // Reads the first entry logged under tag Unity, written as object.method(argument). If
        // nothing was sent, get(0) throws and the test fails.
        return ShadowLog.getLogsForTag("Unity").get(0).msg;
    }

    @Test
    public void filledAdPlaysAndTellsTheGameSuccess() {
        Dialog loading = play();
        // The order matters: show, complete and close must arrive in exactly this sequence.
        assertEquals(List.of("show", "complete", "close"), calls);
        assertFalse(loading.isShowing());
        assertEquals("AndroidBridge.OnAdSuccess(7)", gameWasTold());
    }

    @Test
    public void emptyFillIsAVideoErrorAndTellsTheGameFailure() {
        CommercialAdPresenter.noFill = true;
        Dialog loading = play();
        // An empty fill reports only error, with no show, complete or close.
        assertEquals(List.of("error"), calls);
        assertFalse(loading.isShowing());
        assertEquals("AndroidBridge.OnAdFailed(7)", gameWasTold());
    }

    @Test
    public void loadingDialogIsNotShownOnAFinishingActivity() {
        // A finishing host must get no dialog at all, so the latest dialog stays null.
        activity.finish();
        new AdLoadingDialog(activity).show(activity);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dismissStopsTheSpinner() {
        AdLoadingDialog loading = new AdLoadingDialog(activity);
        loading.show(activity);
        View spinner = ShadowDialog.getLatestDialog().findViewById(R.id.iv_loading_view);
        loading.dismiss();
        // The rotation is sampled after dismiss. It must be unchanged after 300 ms of clock time,
        // which shows the animation stopped.
        float rotation = spinner.getRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(rotation, spinner.getRotation(), 0f);
    }
}
