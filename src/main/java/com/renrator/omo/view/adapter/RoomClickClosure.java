/*
 * Lets around advice resume a room click by invoking RoomClickListener's click body.
 */
package com.renrator.omo.view.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RoomClickClosure extends AroundClosure {
    public RoomClickClosure(
            Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the constructor's state array, ordered listener, view, join point.
        RoomClickListener.onClick_aroundBody0(((RoomClickListener) state[0]), ((View) state[1]), (JoinPoint) state[2]);
        return null;
    }
}
