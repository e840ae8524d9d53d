/*
 * Holds a list of dialog entries, each with button colour, title, URL and an int value.
 */
package com.valnevio.news.bean;

import java.util.List;

public class RandomBean {


    public List<DialogDTOsBean> dialogDTOs;

    public static class DialogDTOsBean {
        public String buttonColor;
        public String buttonTitle;
        public String buttonUrl;
        public int value;
    }
}
