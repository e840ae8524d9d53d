/*
 * Response holder with a code, a result flag and a list of share entries carrying poster and
 * preview URLs, ids and titles.
 */
package com.valnevio.news.bean;

import java.util.List;

public class SharePhotoBean {

    public int code;
    public boolean result;
    public List<DataListBean> dataList;

    public static class DataListBean {

        public String posterPageUrl;
        public int matrialType;
        public String previewImageUrl;
        public int shareId;
        public String shareTitle;
        public String shareContentTitle;
    }
}
