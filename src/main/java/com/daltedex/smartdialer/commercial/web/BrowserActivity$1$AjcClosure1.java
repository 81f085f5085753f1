package com.daltedex.smartdialer.commercial.web;

import android.view.View;

import org.aspectj.lang.a_2;
import org.aspectj.runtime.internal.AroundClosure;

/** The woven closure of BrowserActivity$1.onClick: runs the click body with the state it holds. */
public class BrowserActivity$1$AjcClosure1 extends AroundClosure {
    public BrowserActivity$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BrowserActivity$1.onClick_aroundBody0((BrowserActivity$1) state[0], (View) state[1], (a_2) state[2]);
        return null;
    }
}
