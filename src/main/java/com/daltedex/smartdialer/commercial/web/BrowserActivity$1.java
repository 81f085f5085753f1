package com.daltedex.smartdialer.commercial.web;

import android.view.View;

import c.a.a.b.b_2;

import org.aspectj.lang.a_2;

/**
 * Header back-button listener. Its click body runs inside a closure passed to the tracer aspect
 * instead of being called directly.
 */
class BrowserActivity$1 implements View.OnClickListener {

	private static a_2.a_3 joinPointSite = null;

	final BrowserActivity activity;

	static {
		// joinPointSite is built once at class load. onClick reads it on every click.
		preClinit();
	}

	BrowserActivity$1(final BrowserActivity activity) {
		this.activity = activity;
	}

	private static void preClinit() {
		final b_2 factory = new b_2("BrowserActivity.java", BrowserActivity$1.class);
		joinPointSite = factory.a("method-execution", factory
				.a("1", "onClick", "com.daltedex.smartdialer.commercial.web.BrowserActivity$1", "android.view.View", "v",
						"", "void"), 57);
	}

	// Called by the woven closure class, so the name must stay as it is
	static final void onClick_aroundBody0(final BrowserActivity$1 ajc$this, final View v,
			final a_2 joinPoint) {
		// Same path as the system back key, so web history is stepped first.
		ajc$this.activity.onBackPressed();
	}

	@Override
	public void onClick(final View v) {
		final a_2 link = b_2.a(joinPointSite, this, this, v);
		final com.cloud.autotrack.tracer.aspect.b_2 instance = com.cloud.autotrack.tracer.aspect.b_2.a();
		final Object[] array = { this, v, link };
		instance.e(new BrowserActivity$1$AjcClosure1(array).linkClosureAndJoinPoint(69648));
	}

}
