package com.valnevio.news.bean.my;

/**
 * Type of judgeFlagCode's data; the answer is read from the envelope's result.
 */
public class MobileLoginBean {
}
