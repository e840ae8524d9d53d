/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.valnevio.news.bean.my;

public class MyCommentBean {
}
