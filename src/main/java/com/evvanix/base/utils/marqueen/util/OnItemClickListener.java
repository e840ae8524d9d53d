/*
 * Callback for a tapped item, passing the view, its data and its position.
 */
package com.evvanix.base.utils.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V view, E data, int position);
}
