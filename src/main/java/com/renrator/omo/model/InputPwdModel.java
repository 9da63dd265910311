/*
 * Implements verifyPwd by returning the getTrtcAccount request Observable from RetrofitClient's
 * API. Retrofit sends the request only when the Observable is subscribed.
 */
package com.renrator.omo.model;

import com.renrator.omo.bean.BaseObjectBean;
import com.renrator.omo.bean.InputPwdBean;
import com.renrator.omo.contract.InputPwdContract;
import com.renrator.omo.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

public class InputPwdModel implements InputPwdContract.Model {

    @Override
    public Observable<BaseObjectBean<InputPwdBean>> verifyPwd() {
        return RetrofitClient.getInstance().getApi().getTrtcAccount();
    }
}
