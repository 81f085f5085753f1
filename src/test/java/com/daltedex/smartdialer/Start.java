/*
 * Runs one activity under Robolectric. It starts LotteryServer, points NetHandler at it, and finds
 * the activity in the manifest by class-name suffix. It then launches the activity with an
 * optional page URL and lets due main-looper work run. Finally it prints every shown text
 * depth-first and saves a PNG of the decor view.
 */
package com.daltedex.smartdialer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.smartdialer.commercial.web.BrowserActivity;
import com.daltedex.stub.LotteryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: hosts one screen under Robolectric (-Dscreen=, the lottery screen by default; -Durl=
 * for BrowserActivity), with the lottery server stand-in on loopback, prints the texts it shows
 * and writes its screenshot to target/. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // Routes android.util.Log output, including StatRecorder and TLog lines, to the console.
        ShadowLog.stream = System.out;
        LotteryServer server = new LotteryServer(Integer.getInteger("port", 0));
        // Set before the activity is built, so any service created during startup already points
        // at the local server.
        System.setProperty(NetHandler.BASE_URL, server.baseUrl());
        String name = System.getProperty("screen", "LotteryActivity");
        Context app = RuntimeEnvironment.getApplication();
        Class<?> screen = null;
        // Matches the simple name after a dot. If several activities match, the last one wins. If
        // none match, screen stays null and the run ends with an exception once screen is used
        // below.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + name)) {
                screen = Class.forName(info.name);
            }
        }
        // Without -Durl the extra is put as null.
        Intent intent = new Intent(app, screen).putExtra(BrowserActivity.EXTRA_URL, System.getProperty("url"));
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
        // Runs the tasks already due on the main looper, such as UiThreadExecutor posts, so their
        // effects show in the output.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " shows:");
        print(root);
        // The size comes from the laid-out decor view: the w360dp-h640dp-xhdpi qualifiers give
        // about 720x1280 px. The NATIVE graphics mode lets draw actually render pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/" + name + ".png");
        server.stop();
    }

    private static void print(View view) {
        // Button extends TextView, so the panel's start button prints too. isShown skips views
        // hidden either by themselves or by an ancestor.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            // Newlines become spaces, so the start button's text prints on one line, as 抽奖 剩3次.
            System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof WebView) {
            System.out.println("[page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
