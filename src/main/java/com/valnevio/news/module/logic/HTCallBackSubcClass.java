/*
 * Adds a data-plus-message onSuccess overload to HTCallBack, and a concrete subclass must
 * implement all three abstract methods.
 */
package com.valnevio.news.module.logic;

/**
 * 回调返回值
 */

public abstract class HTCallBackSubcClass<T> extends HTCallBack<T>{
    public abstract void onSuccess(T data,String msg);

    @Override
    public abstract void onError(ApiException e);

    @Override
    public abstract void onSuccess(T Data);
}
