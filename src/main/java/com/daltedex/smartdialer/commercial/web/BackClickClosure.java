package com.daltedex.smartdialer.commercial.web;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** The woven closure of BackClickListener.onClick: runs the click body with the state it holds. */
public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BackClickListener.onClick_aroundBody0((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
