/*
 * Resolves the theme's small text appearance to its text size in pixels. It then walks the view
 * tree and sets that size on every TextView. If the theme lacks the attribute or the size, nothing
 * changes.
 */
package com.evvanix.base.utils.colorUi.util;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ColorUiUtils {

    /**
     * Restyles a shown view tree after a theme change: every TextView in it takes the text size
     * of the theme's android:textAppearanceSmall (the font size the theme sets).
     */
    public static void changeTheme(View root, Resources.Theme theme) {
        TypedValue appearance = new TypedValue();
        // A theme without textAppearanceSmall leaves the views untouched.
        if (!theme.resolveAttribute(android.R.attr.textAppearanceSmall, appearance, true)) {
            return;
        }
        // Reads textSize from the style the attribute resolved to.
        TypedArray a = theme.obtainStyledAttributes(appearance.resourceId, new int[]{android.R.attr.textSize});
        // A missing size reads as 0, which the check below skips.
        int size = a.getDimensionPixelSize(0, 0);
        a.recycle();
        if (size > 0) {
            applyTextSize(root, size);
        }
    }

    private static void applyTextSize(View view, int px) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses through every child; views that are neither TextView nor ViewGroup are left
            // alone.
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextSize(group.getChildAt(i), px);
            }
        }
    }
}
