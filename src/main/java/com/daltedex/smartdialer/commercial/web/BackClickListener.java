/*
 * Turns a click on the view it listens to into the browser activity's onBackPressed, passed
 * through the click-tracing aspect. The static initializer builds the one join-point site; each
 * click wraps it, this listener and the view into a BackClickClosure for ClickAspect.aroundClick,
 * whose closure run calls onClick_aroundBody0.
 */
package com.daltedex.smartdialer.commercial.web;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {

	private static JoinPoint.StaticPart joinPointSite = null;

	final BrowserActivity activity;

	static {
		preClinit();
	}

	BackClickListener(final BrowserActivity activity) {
		this.activity = activity;
	}

	private static void preClinit() {
		final Factory factory = new Factory("BackClickListener.java", BackClickListener.class);
		joinPointSite = factory.makeSJP("method-execution", factory
				.makeMethodSig("1", "onClick", "com.daltedex.smartdialer.commercial.web.BackClickListener", "android.view.View", "v",
						"", "void"), 44);
	}

	// Called by the woven closure class, so the name must stay as it is
	static final void onClick_aroundBody0(final BackClickListener ajc$this, final View v,
			final JoinPoint joinPoint) {
		ajc$this.activity.onBackPressed();
	}

	@Override
	public void onClick(final View v) {
		final JoinPoint joinPoint = Factory.makeJP(joinPointSite, this, this, v);
		// The array order (listener, view, join point) must match the casts in
		// BackClickClosure.run.
		ClickAspect.aspectOf().aroundClick(new BackClickClosure(new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648));
	}

}
