/*
 * Opens BrowserActivity under Robolectric and checks three things: the first page its WebView
 * loads, how its WebViewClient routes links by scheme, and what the header's back button does.
 */
package com.daltedex.smartdialer.commercial.web;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.game.matrix_archer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private BrowserActivity activity;

    /**
     * Starts the activity with the url as EXTRA_URL and keeps it in the field for later checks. It
     * returns the shadow of the WebView, which is the first child of the body container.
     */
    private ShadowWebView open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra(BrowserActivity.EXTRA_URL, url);
        activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        return shadowOf((WebView) ((FrameLayout) activity.findViewById(R.id.body)).getChildAt(0));
    }

    @Test
    public void loadsTheGivenUrlOrAboutBlank() {
        assertEquals("https://example.com/", open("https://example.com/").getLastLoadedUrl());
        // An empty url must fall back to about:blank.
        assertEquals("about:blank", open("").getLastLoadedUrl());
    }

    @Test
    public void telDialsOtherSchemesLeaveAndHttpsStays() {
        ShadowWebView web = open("https://example.com/");
        WebViewClient client = web.getWebViewClient();
        // The view is passed as null, so routing rests only on the url. True means the activity
        // took the link itself: tel goes out by ACTION_DIAL and other non-web schemes by
        // ACTION_VIEW. False leaves https to the WebView.
        assertTrue(client.shouldOverrideUrlLoading(null, "tel:10086"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(null, "market://details?id=x"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(client.shouldOverrideUrlLoading(null, "https://example.com/next"));
    }

    @Test
    public void headerBackStepsThroughHistoryThenLeaves() {
        ShadowWebView web = open("https://example.com/");
        // History is faked on the shadow. With history the button calls goBack once and the
        // activity stays open; without it the same button finishes the activity.
        web.setCanGoBack(true);
        activity.findViewById(R.id.funcbar_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.findViewById(R.id.funcbar_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
