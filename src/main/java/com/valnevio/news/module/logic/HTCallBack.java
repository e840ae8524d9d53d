/*
 * An abstract two-outcome callback: onSuccess receives typed data and onError receives an
 * ApiException.
 */
package com.valnevio.news.module.logic;

public abstract class HTCallBack<T> {
    public abstract void onSuccess(T data);

    public abstract void onError(ApiException e);
}
