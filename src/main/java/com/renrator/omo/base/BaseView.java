/*
 * Callbacks a view supplies for loading state, error text and an AutoDispose converter.
 */
package com.renrator.omo.base;

import autodispose2.AutoDisposeConverter;

public interface BaseView {
    void showLoading();
    void hideLoading();
    void onError(String msg);
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
