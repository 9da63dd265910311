/*
 * Base for the app's presenter-backed activities, built on ComponentActivity and implementing
 * BaseView so a presenter can tie its Rx chains to the activity's lifecycle. Subclasses supply
 * only a layout id and a setup hook. Because of the order in onCreate, views are inflated before
 * that hook runs and looks them up.
 */
package com.renrator.omo.base;

import android.os.Bundle;

import androidx.core.app.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Sets the layout from getLayoutId, then calls initView. Subscriptions bound with
 * bindAutoDispose are disposed at ON_DESTROY.
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends ComponentActivity implements BaseView {
    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public <V> AutoDisposeConverter<V> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
