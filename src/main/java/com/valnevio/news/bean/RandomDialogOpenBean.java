/*
 * Serializable holder for a single list of Long values.
 */
package com.valnevio.news.bean;

import java.io.Serializable;
import java.util.List;

public class RandomDialogOpenBean implements Serializable {

    public List<Long> list;

}
