/*
 * Adds to TitlePanel the names that screens use for the back icon, title text, background colour,
 * visibility and bottom line. Each alias leads to one TitlePanel call or to a view looked up by id
 * in the base_title layout.
 */
package com.evvanix.base.view;

import android.app.Activity;
import android.view.View;

import com.evvanix.base.R;

/**
 * The screens' title bar: a TitlePanel over the base_title layout, with the setters the screens
 * call. Its view is getView(); ViewClickListener fits the panel's NoDoubleClickListener slots.
 */
public class TitleBar extends TitlePanel {

    public TitleBar(Activity context) {
        super(context);
    }

    public View getTitleBarView() {
        return getView();
    }

    /**
     * Shows the back icon (tap = finish the activity); 0 or less hides it.
     */
    public void setLeftIcon(int resId) {
        // setBackView runs first, so the visibility set on the next line is what finally shows,
        // whatever setBackView did to that view.
        setBackView(resId);
        findViewById(R.id.base_title_back).setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
    }

    public void setLeftImage(int resId) {
        setLeftIcon(resId);
    }

    public void setBackIcon(int resId) {
        setLeftIcon(resId);
    }

    /**
     * Unlike setLeftIcon, this changes only the visibility and leaves the icon and its click as
     * they were.
     */
    public void setLeftVisibility(int visibility) {
        findViewById(R.id.base_title_back).setVisibility(visibility);
    }

    public void setText(String txt, int color, int size) {
        setTitle(txt, color, size);
    }

    public void setBackgroundColor(int color) {
        setTitleBackgroundColor(color);
    }

    /**
     * The three bar-colour aliases and setBackgroundColor all end in setTitleBackgroundColor.
     */
    public void setBarBackground(int color) {
        setBackgroundColor(color);
    }

    public void setBarBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setBarColor(int color) {
        setBackgroundColor(color);
    }

    public void setRightVisibility(int visibility) {
        findViewById(R.id.base_title_right_container).setVisibility(visibility);
    }

    public void setRightIconVisibility(int visibility) {
        findViewById(R.id.base_title_right_img).setVisibility(visibility);
    }

    public void setBarVisibility(int visibility) {
        // This hides or shows the whole bar view, unlike the setters above, which change one child
        // found by id.
        getView().setVisibility(visibility);
    }

    public void setBottomLineColor(int color) {
        findViewById(R.id.line).setBackgroundColor(color);
    }
}
