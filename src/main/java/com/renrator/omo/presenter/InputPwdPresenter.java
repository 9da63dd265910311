/*
 * Runs the sdkAppId request for an input-password view. The model's Observable passes through
 * RxScheduler.Obs_io_main and is bound to the view's AutoDispose converter. Each emitted bean goes
 * to the view's onSuccess, and any error goes to its onError as text.
 */
package com.renrator.omo.presenter;

import com.renrator.omo.base.BasePresenter;
import com.renrator.omo.bean.BaseObjectBean;
import com.renrator.omo.bean.InputPwdBean;
import com.renrator.omo.contract.InputPwdContract;
import com.renrator.omo.model.InputPwdModel;
import com.renrator.omo.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class InputPwdPresenter extends BasePresenter<InputPwdContract.View> implements InputPwdContract.Presenter {
    /**
     * Created with the presenter, so each instance has its own InputPwdModel.
     */
    private InputPwdContract.Model mModel = new InputPwdModel();

    @Override
    public void verifyPwd() {
        // mView is dereferenced with no attachment check, so a view must be set before verifyPwd
        // is called; bindAutoDispose runs before subscribing.
        mModel.verifyPwd().compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectBean<InputPwdBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean<InputPwdBean> bean) {
                        mView.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error reaches the view as e.toString(), which includes the exception
                        // class name, whereas the other presenters pass only getMessage().
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
