/*
 * Passes the caller's RequestBody straight to the listActiveRoom POST and returns the resulting
 * Observable. Building the body's content is left to the caller.
 */
package com.renrator.omo.model;

import com.renrator.omo.bean.BaseArrayBean;
import com.renrator.omo.bean.RoomBean;
import com.renrator.omo.contract.RoomContract;
import com.renrator.omo.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

public class RoomModel implements RoomContract.Model {
    @Override
    public Observable<BaseArrayBean<RoomBean>> getRoomList( RequestBody roomId) {
        return RetrofitClient.getInstance().getApi().getRoomList(roomId);
    }
}
