/*
 * Builds a horizontal bar of tabs. Each tab is an inner Tab view that reads the bar's shared text
 * colours when it redraws its checked state. A tab's click handler finds the tab's index in the
 * tabs list, checks only that tab through setCurrentItem, and only then calls the listener. Tabs
 * must be added through addTab so that the list, the child views and the click handlers stay in
 * step.
 */
package com.evvanix.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width tabs, one checked at a time. Tapping a tab checks it and tells the
 * listener, also when it was checked already (a second tap may refresh the page);
 * setCurrentItem checks a tab without telling anyone.
 */
public class BottomBar extends LinearLayout {

    /**
     * One callback, the index of the tapped tab, under the three names its listeners use; each
     * name hands on to the next, so a listener implements whichever one it wants.
     */
    public interface OnCheckedChangeListener {
        /**
         * Each default hands on to the next, so overriding onCheckedChanged or onChange stops the
         * chain there and the later names are not called.
         */
        default void onCheckedChanged(int index) {
            onChange(index);
        }

        default void onChange(int index) {
            onTabSelected(index);
        }

        default void onTabSelected(int index) {
        }
    }

    public final List<Tab> tabs = new ArrayList<>();

    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private OnCheckedChangeListener listener;

    public BottomBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Text colours (colour resources) of unchecked and checked tabs.
     */
    public void setTextColor(int normalColorRes, int selectedColorRes) {
        normalColor = getResources().getColor(normalColorRes);
        selectedColor = getResources().getColor(selectedColorRes);
        for (Tab tab : tabs) {
            tab.refresh();
        }
    }

    /**
     * A tab with an icon over its name; the icon changes to selectedIconRes while it is checked.
     */
    public void addTab(String name, int iconRes, int selectedIconRes) {
        // Icon tabs get the smaller 11sp text, and setRes sets the two icons before add runs the
        // first refresh.
        Tab tab = new Tab(getContext(), name, true);
        tab.setRes(iconRes, selectedIconRes);
        add(tab);
    }

    /**
     * A text tab; with indicator true, the checked tab is underlined in indicatorColorRes.
     */
    public void addTab(String name, boolean indicator, int indicatorColorRes) {
        Tab tab = new Tab(getContext(), name, false);
        // The underline colour and hasIndicator must be set before add, because add's first
        // refresh reads hasIndicator to hide or show the underline.
        if (indicator) {
            tab.indicator.setBackgroundColor(getResources().getColor(indicatorColorRes));
        }
        tab.hasIndicator = indicator;
        add(tab);
    }

    public void addHomeItem(String name, boolean indicator, int indicatorColorRes) {
        addTab(name, indicator, indicatorColorRes);
    }

    private void add(final Tab tab) {
        tabs.add(tab);
        // A width of 0 with weight 1 shares the bar's width equally. With four tabs, each gets a
        // quarter.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.refresh();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time from the tab's place in the list, so it
                // matches the index setCurrentItem and the listener use.
                int index = tabs.indexOf(tab);
                // Checking comes before the callback, so the listener already sees the new state.
                // A tap on the checked tab checks it again and still calls the listener.
                setCurrentItem(index);
                if (listener != null) {
                    listener.onCheckedChanged(index);
                }
            }
        });
    }

    /**
     * Every tab is set, so exactly one tab ends up checked. An index outside 0..size-1, such as
     * -1, unchecks all of them, and no listener is called.
     */
    public void setCurrentItem(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setChecked(i == index);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * One tab: an icon (icon tabs only), its name and, for text tabs, an underline.
     */
    public class Tab extends LinearLayout {

        private final String name;
        private final ImageView icon;
        private final TextView text;
        private final View indicator;
        private boolean hasIndicator;
        private boolean checked;
        private int normalRes;
        private int selectedRes;

        Tab(Context context, String name, boolean withIcon) {
            super(context);
            this.name = name;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            icon = new ImageView(context);
            icon.setVisibility(withIcon ? VISIBLE : GONE);
            addView(icon);
            text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            // Text tabs, with no icon above the text, use the larger 15sp text.
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, withIcon ? 11 : 15);
            addView(text);
            indicator = new View(context);
            // The underline is 2dp high, ten times as wide and 2dp below the text. At density 3
            // that is 6px high, 60px wide, with a 6px top margin; the float result is truncated to
            // an int.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            LayoutParams params = new LayoutParams(height * 10, height);
            params.topMargin = height;
            addView(indicator, params);
        }

        public View getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
            refresh();
        }

        /**
         * Icons of the unchecked and checked tab.
         */
        public void setRes(int normalRes, int selectedRes) {
            this.normalRes = normalRes;
            this.selectedRes = selectedRes;
            refresh();
        }

        /**
         * Shows this icon now; the next check change shows the tab's own icons again.
         */
        public void setIcon(int res) {
            icon.setImageResource(res);
        }

        /**
         * The text colour comes from the bar's fields at the time of each call, so setTextColor
         * takes effect by refreshing every tab.
         */
        void refresh() {
            text.setTextColor(checked ? selectedColor : normalColor);
            int res = checked ? selectedRes : normalRes;
            // A resource id of 0 skips the icon, so text tabs, whose ids stay 0, never load one,
            // and an icon set with setIcon stays when no id is set for that state.
            if (res != 0) {
                icon.setImageResource(res);
            }
            // Tabs without an underline use GONE, so it takes no space. Tabs with one use
            // INVISIBLE when unchecked, so the text does not shift as the check moves.
            indicator.setVisibility(!hasIndicator ? GONE : checked ? VISIBLE : INVISIBLE);
        }
    }
}
