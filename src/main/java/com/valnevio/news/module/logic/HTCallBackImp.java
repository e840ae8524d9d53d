/*
 * A single-method callback interface that delivers typed data together with a message string.
 */
package com.valnevio.news.module.logic;

/**
 * 自己的接口返回值
 */

public interface HTCallBackImp<T> {

    void onSuccess(T data,String msg);
}
