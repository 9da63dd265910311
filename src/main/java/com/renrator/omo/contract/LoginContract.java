/*
 * Groups the Model, View and Presenter interfaces for fetching a user signature: sign and userId
 * go in, and the view gets a BaseObjectBean<String>.
 */
package com.renrator.omo.contract;

import com.renrator.omo.base.BaseView;
import com.renrator.omo.bean.BaseObjectBean;

import io.reactivex.rxjava3.core.Observable;

public interface LoginContract {
    interface Model{
        Observable<BaseObjectBean<String>> login(String sign,String userId);
    }
    interface View extends BaseView  {
        void onSuccess(BaseObjectBean<String> bean);
    }
    interface Presenter {
        void login(String sign,String userId);
    }
}
