/*
 * Result channel for a network request: response body text on success, the failure cause
 * otherwise.
 */
package com.cyvaro.cookbook2.callback;

/**
 * JiSuApi网络请求Callback接口
 */
public interface NetCallback {
    void onSuccess(String string);
    void onFail(Throwable throwable);
}
