package com.valnevio.news.ui.recruit;

import java.util.List;

/**
 * Holds the list of share materials. dataList stays null when it was never set, so check it before
 * iterating.
 */
public class SharePhotoBean {

    public int code;
    public boolean result;
    public List<DataListBean> dataList;

    public static class DataListBean {

        public int matrialType;
        public String posterPageUrl;
        public String previewImageUrl;
        public String shareContentTitle;
        public int shareId;
    }
}
