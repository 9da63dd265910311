/*
 * Groups the Model, View and Presenter interfaces for the sdkAppId lookup. The presenter's
 * verifyPwd takes no arguments, the model returns an Observable, and the view receives the wrapped
 * InputPwdBean.
 */
package com.renrator.omo.contract;

import com.renrator.omo.base.BaseView;
import com.renrator.omo.bean.BaseObjectBean;
import com.renrator.omo.bean.InputPwdBean;

import io.reactivex.rxjava3.core.Observable;

public interface InputPwdContract {
    interface Model{
        Observable<BaseObjectBean<InputPwdBean>> verifyPwd();
    }
    interface View extends BaseView {
        void onSuccess(BaseObjectBean<InputPwdBean> bean);

    }
    interface Presenter{
        void verifyPwd();
    }
}
