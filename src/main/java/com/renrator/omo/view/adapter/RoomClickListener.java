/*
 * Handles a tap on a room card by opening InputPwdActivity with the room id and the whole RoomBean
 * as extras. onClick does not navigate itself: it builds an AspectJ join point from the static
 * part prepared at class load, wraps itself in a RoomClickClosure and passes that to AspectPoint's
 * ClickGap advice. Navigation happens in onClick_aroundBody0, which the closure's run calls.
 */
package com.renrator.omo.view.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.renrator.omo.bean.RoomBean;
import com.renrator.omo.trackpoint.AspectPoint;
import com.renrator.omo.view.activity.InputPwdActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RoomClickListener implements View.OnClickListener {
    /**
     * Join-point descriptor for onClick, filled by the static initializer before any click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final RoomAdapter adapter;
    final RoomBean.ClassPeriodVOEntity classEntity;
    final RoomBean roomBean;
    
    RoomClickListener(RoomAdapter adapter, RoomBean.ClassPeriodVOEntity classEntity, RoomBean bean) {
        this.adapter = adapter;
        this.classEntity = classEntity;
        this.roomBean = bean;
    }

    /**
     * The Intent is built first but dropped when there is no class entity or its room id is empty,
     * so such cards do nothing on tap.
     */
    static final void onClick_aroundBody0(RoomClickListener listener, View view, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.adapter.ctx, InputPwdActivity.class);
        if(listener.classEntity == null)
            return;
        if(TextUtils.isEmpty(listener.classEntity.getRoomId()))
            return;
        intent.putExtra("room_id", listener.classEntity.getRoomId());
        intent.putExtra("roombean", listener.roomBean);
        listener.adapter.ctx.startActivity(intent);
    }
    
    @Override
    public void onClick(View view) {
        // Routes the click through the ClickGap around advice
        try {
            JoinPoint joinPoint =
                Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectPoint aspectPoint = AspectPoint.aspectOf();
            aspectPoint.ClickGap(
                new RoomClickClosure(
                    new Object[]{this, view, joinPoint}
                ).linkClosureAndJoinPoint(69648)
            );
        } catch (Throwable thrown) {
            // Rethrows any Throwable from the advice unchanged, including checked ones.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
    private static void ajc$preClinit() {
        Factory factory = new Factory("RoomClickListener.java", RoomClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renrator.omo.view.adapter.RoomClickListener", "android.view.View", "view", "", "void"), 42);
    }
}
