/*
 * Requests a user signature and reports it to the login view. login first checks that a view is
 * attached. It then runs the model's Observable through RxScheduler.Obs_io_main and the view's
 * AutoDispose converter. Emitted beans are logged and forwarded to onSuccess. Errors go to onError
 * and are also logged.
 */
package com.renrator.omo.presenter;

import android.util.Log;

import com.renrator.omo.base.BasePresenter;
import com.renrator.omo.bean.BaseObjectBean;
import com.renrator.omo.contract.LoginContract;
import com.renrator.omo.model.LoginModel;
import com.renrator.omo.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class LoginPresenter  extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private LoginContract.Model mModel = new LoginModel();
    @Override
    public void login(String sign,String userId) {
        // Returns silently when no view is attached: no request is made and no callback fires.
        if (!isViewAttached()) {
            return;
        }
        mModel.login(sign,userId).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseObjectBean<String> bean) {
                        // Logging happens before forwarding, so the message is recorded even if
                        // the view's onSuccess throws.
                        Log.i("onNext=======", String.valueOf(bean.getMsg()));

                        mView.onSuccess(bean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null, so the view's onError must cope with a null msg.
                        mView.onError(e.getMessage());
                        // Log.i rejects a null message, and many exceptions carry none
                        Log.i("onError==========", String.valueOf(e.getMessage()));


                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
