/*
 * An empty video data type with no fields or methods.
 */
package com.valnevio.news.bean.video;

public class VideoBean {
}
