/*
 * Read-only holder that Gson fills from the server reply. It has no setters, so its fields are
 * only ever set by deserialization.
 */
package com.valnevio.news.module.logic;

import java.util.List;

/**
 * 接口返回值：{result, code, msg, data, dataList}，code 为 1 时成功
 */
public class HttpResponse<T, E> {
    private boolean result;
    private int code;
    private String msg;
    private T data;
    /**
     * Elements are typed by E, separate from data's type T, so a callback can declare each one on
     * its own.
     */
    private List<E> dataList;

    public boolean isResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public List<E> getDataList() {
        return dataList;
    }
}
