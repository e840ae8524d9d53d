/*
 * Paged award records with an overall amount, counts and a list of ListBean rows; public fields,
 * no logic.
 */
package com.valnevio.news.bean.my;

import java.util.List;

public class PageAwardBean {

    public int amount;
    public int count;
    public int pageCount;
    public List<ListBean> list;

    public static class ListBean {

        public int accountId;
        /**
         * The incomes and price are ints, so fractional values can't be held.
         */
        public int grandfatherIncome;
        public int id;
        public String lastUpdateTime;
        public String lastUpdateTimeString;
        public int parentIncome;
        public int price;
        public int shareCount;
        public String totalTime;
        public int userId;
    }
}
