/*
 * Groups the Presenter, Model and View interfaces for the room list. The same RequestBody is
 * passed from presenter to model, and the view receives a BaseArrayBean of RoomBean.
 */
package com.renrator.omo.contract;

import com.renrator.omo.base.BaseView;
import com.renrator.omo.bean.BaseArrayBean;
import com.renrator.omo.bean.RoomBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

public interface RoomContract {
    interface Presenter{
        void getRoomList( RequestBody roomId);
    }
    interface Model{
        Observable<BaseArrayBean<RoomBean>> getRoomList(RequestBody roomId);
    }
    interface View extends BaseView  {
        void onSuccess(BaseArrayBean<RoomBean> bean);
    }
}
