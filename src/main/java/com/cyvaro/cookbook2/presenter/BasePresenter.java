/*
 * Keeps a presenter's view behind a weak reference; attach must run before detach or getView.
 */
package com.cyvaro.cookbook2.presenter;

import java.lang.ref.WeakReference;

public class BasePresenter<T> {
    private WeakReference<T> weakReference; // 弱引用持有view

    /**
     * 绑定View,用于接收view
     *
     * @param view view
     */
    public void attach(T view) {
        weakReference = new WeakReference<T>(view);
    }

    /**
     * 解绑View
     */
    public void detach() {
        weakReference.clear();
    }

    /**
     * 获取目标View
     *
     * @return view
     */
    public T getView() {
        // Null after detach or once the view has been garbage-collected.
        return weakReference.get();
    }
}
