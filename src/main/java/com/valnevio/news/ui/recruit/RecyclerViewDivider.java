/*
 * Adds no behaviour; the constructor passes all four arguments unchanged to RecycleViewDivider.
 */
package com.valnevio.news.ui.recruit;

import android.content.Context;

/**
 * RecycleViewDivider under the other spelling.
 */
public class RecyclerViewDivider extends RecycleViewDivider {

    public RecyclerViewDivider(Context context, int orientation, int size, int color) {
        super(context, orientation, size, color);
    }
}
