/*
 * Fetches the room list for the room view. getRoomList hands the RequestBody to the model and runs
 * the returned Observable through RxScheduler.Obs_io_main and the view's AutoDispose converter.
 * The resulting BaseArrayBean goes to onSuccess, and an error message goes to onError.
 */
package com.renrator.omo.presenter;

import com.renrator.omo.base.BasePresenter;
import com.renrator.omo.bean.BaseArrayBean;
import com.renrator.omo.bean.RoomBean;
import com.renrator.omo.contract.RoomContract;
import com.renrator.omo.model.RoomModel;
import com.renrator.omo.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class RoomPresenter extends BasePresenter<RoomContract.View> implements RoomContract.Presenter {
    /**
     * Public and non-final, so it can be swapped after construction, for example for another
     * Model; getRoomList uses whatever it holds at call time.
     */
    public RoomContract.Model mRoomModel;

    /**
     * Sets the default RoomModel so mRoomModel is never null right after construction.
     */
    public RoomPresenter() {
        this.mRoomModel = new RoomModel();
    }
    @Override
    public void getRoomList(RequestBody roomId) {
        // No attachment check here, unlike LoginPresenter: mView must be non-null, because
        // bindAutoDispose is called before subscribing.
        mRoomModel.getRoomList(roomId).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseArrayBean<RoomBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseArrayBean<RoomBean> roomBeanBaseArrayBean) {
                        mView.onSuccess(roomBeanBaseArrayBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null, so the view may receive a null msg.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
