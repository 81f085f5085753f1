/*
 * Runs LotteryActivity under Robolectric against a loopback LotteryServer whose fields fix each
 * answer. The tests check the draw count, the fragment total and the dialog each draw path leads
 * to. A test opens the activity, clicks the wheel's start cell and a button in the latest dialog,
 * then waits for the server's answer to reach the main looper before asserting. After that, spin
 * runs the wheel's timed work.
 */
package com.daltedex.smartdialer.lottery;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.smartdialer.lottery.dialog.LotteryPrizeDialog;
import com.daltedex.smartdialer.lottery.dialog.LotteryPrizeDialogExp;
import com.daltedex.smartdialer.lottery.dialog.LotteryTipDialog;
import com.daltedex.smartdialer.lottery.dialog.LotteryVipDialog;
import com.daltedex.smartdialer.lottery.viewmanager.PanelViewManager;
import com.daltedex.smartdialer.lottery.viewmanager.SuipianViewManager;
import com.daltedex.smartdialer.utils.DimentionUtil;
import com.daltedex.smartdialer.utils.EzalterUtil;
import com.daltedex.stub.LotteryServer;
import com.game.matrix_archer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {
    private LotteryServer server;
    private LotteryActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. The property named by NetHandler.BASE_URL is
        // set to baseUrl so the activity's draws reach this server, and tearDown stops it after
        // each test.
        server = new LotteryServer(0);
        System.setProperty(NetHandler.BASE_URL, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        activity = Robolectric.buildActivity(LotteryActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Cell index 8 of the wheel is the start button; its text later reads that the day's draws are
     * used up.
     */
    private void clickStart() {
        ((ViewGroup) activity.findViewById(R.id.luckpan)).getChildAt(8).performClick();
    }

    private Dialog drawNormally() {
        clickStart();
        return click(R.id.btn_second);
    }

    /**
     * Returns the dialog that held the button, not one opened by the click, so tests check the
     * type of the dialog they pressed.
     */
    private static Dialog click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        return dialog;
    }

    /** Waits, bounded, for the draw's answer to reach the main thread. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Makes at most 1000 rounds of idling the main looper and sleeping 5 ms, about five
        // seconds. It returns quietly when time runs out, so callers assert afterwards.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private void waitForCount(String count) throws InterruptedException {
        waitUntil(() -> count.equals(text(R.id.panel_count)));
        assertEquals(count, text(R.id.panel_count));
    }

    /**
     * Moves the main looper's clock 4 seconds ahead so the wheel's delayed work ends and the
     * result dialog opens.
     */
    private void spin() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void opensWithOneDrawAndNoFragments() {
        open();
        assertEquals("1", text(R.id.panel_count));
        assertEquals("我的碎片:0.0/10", text(R.id.suipian_txt));
        assertTrue(activity.findViewById(R.id.task_watch_video).isEnabled());
    }

    @Test
    public void normalDrawSpinsToThePrizeAndStoresTheCount() throws Exception {
        // With prize code 20, the second button of the LotteryVipDialog draws without the video
        // and sends free_num=0. The stored count drops from the default 1 to 0 before the spin.
        server.prize = 20;
        server.con = false;
        open();
        assertTrue(drawNormally() instanceof LotteryVipDialog);
        waitForCount("0");
        assertEquals(0, PrefUtil.getKeyInt(PanelViewManager.KEY_HAVEEXCHANGE_COUNT, -1));
        assertTrue(server.lastQuery.contains("key=p10_v5_tool_3") && server.lastQuery.contains("free_num=0"));
        assertFalse(activity.findViewById(R.id.task_watch_video).isEnabled());
        spin();
        Dialog prize = ShadowDialog.getLatestDialog();
        assertTrue(prize instanceof LotteryPrizeDialog && prize.isShowing());
        assertEquals("恭喜抽到2个华为手机碎片", ((TextView) prize.findViewById(R.id.tv_prize)).getText().toString());
        assertEquals("我的碎片:2.0/10", text(R.id.suipian_txt));
        assertEquals("今日次数\n已用完", ((TextView) ((ViewGroup) activity.findViewById(R.id.luckpan)).getChildAt(8)).getText().toString());
    }

    @Test
    public void vipDrawPlaysTheVideoThenDrawsWithFreeNum1() throws Exception {
        // The first button plays the reward video, whose show, complete and close callbacks run in
        // one posted task on the main looper. The draw then sends free_num=1.
        open();
        clickStart();
        click(R.id.btn_first);
        waitForCount("0");
        assertTrue(server.lastQuery.contains("free_num=1"));
    }

    @Test
    public void withNoDrawsLeftTheVideoGivesOneStoredDraw() throws Exception {
        // With the stored count at 0, the start cell leads straight to the video, and its reward
        // raises the stored count to 1.
        PrefUtil.setKey(PanelViewManager.KEY_HAVEEXCHANGE_COUNT, 0);
        open();
        clickStart();
        waitForCount("1");
        assertEquals(1, PrefUtil.getKeyInt(PanelViewManager.KEY_HAVEEXCHANGE_COUNT, -1));
    }

    @Test
    public void missTipActionDrawsAgain() throws Exception {
        // Starting from 2 draws, prize code 8 ends in a LotteryTipDialog whose first button spends
        // a second draw, taking the count from 1 to 0.
        PrefUtil.setKey(PanelViewManager.KEY_HAVEEXCHANGE_COUNT, 2);
        server.prize = 8;
        open();
        drawNormally();
        waitForCount("1");
        spin();
        assertTrue(click(R.id.btn_first) instanceof LotteryTipDialog);
        waitForCount("0");
    }

    @Test
    public void doubleFragmentChoiceAddsThePrizeTwice() throws Exception {
        // The value 1 under EzalterUtil.KEY switches the draw key to p10_v8. After prize code 30,
        // choosing double must leave 1.0 fragments.
        PrefUtil.setKey(EzalterUtil.KEY, 1);
        server.prize = 30;
        open();
        drawNormally();
        waitForCount("0");
        assertTrue(server.lastQuery.contains("key=p10_v8"));
        spin();
        assertTrue(click(R.id.btn_double) instanceof LotteryPrizeDialogExp);
        assertEquals("我的碎片:1.0/10", text(R.id.suipian_txt));
    }

    @Test
    public void failedDrawsShowTheToastAndKeepTheCount() throws Exception {
        // The first round gets resultCode 5000 from the server. Stopping the server makes the
        // second round fail to connect. Both rounds must show the network toast and keep the count
        // at 1, and resetting the toast first lets the wait see only the new one.
        server.resultCode = 5000;
        open();
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            drawNormally();
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络异常，请稍候重试~", ShadowToast.getTextOfLatestToast());
            assertEquals("1", text(R.id.panel_count));
            server.stop();
        }
    }

    @Test
    public void exchangeNeedsTenFragments() {
        open();
        activity.findViewById(R.id.suipian_detail).performClick();
        assertEquals("当前未满十个碎片没达到兑换条件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((SuipianViewManager) activity.getPresenter("suipian")).addPrizeCount(10);
        activity.findViewById(R.id.suipian_detail).performClick();
        assertEquals(LotteryExchangeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fragmentsThatShowTenAreEnoughToExchange() {
        open();
        SuipianViewManager suipian = (SuipianViewManager) activity.getPresenter("suipian");
        // 0.2F has no exact binary value, so fifty additions need not sum to exactly 10. The test
        // requires a total shown as 10.0 to already allow the exchange.
        for (int i = 0; i < 50; i++) {
            suipian.addPrizeCount(0.2F);
        }
        assertEquals("我的碎片:10.0/10", text(R.id.suipian_txt));
        activity.findViewById(R.id.suipian_detail).performClick();
        assertEquals(LotteryExchangeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w720dp-h1280dp")
    public void fragmentPartMarginFollowsTheScreenWidth() {
        open();
        View part = activity.findViewById(R.id.suipian_part);
        // On a 720dp wide screen the fragment part's right margin must equal -29dp converted by
        // DimentionUtil.dp2px.
        assertEquals(DimentionUtil.dp2px(-29), ((RelativeLayout.LayoutParams) part.getLayoutParams()).rightMargin);
    }
}
