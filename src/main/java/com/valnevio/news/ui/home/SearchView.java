/*
 * Builds a compound search bar that inflates view_search into itself and passes two user actions
 * to one SearchListener: a search from the keyboard, with the trimmed keyword, and a tap on
 * cancel. Nothing is reported until setOnclick has supplied a listener.
 */
package com.valnevio.news.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevio.news.R;

/**
 * The search bar: a keyword box (the keyboard's search key searches) and a "取消" button that
 * cancels.
 */
public class SearchView extends LinearLayout {
    public EditText editText;
    private SearchListener listener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true for attachToRoot puts the layout's views inside this LinearLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_search, this, true);
        editText = findViewById(R.id.et_search);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action, with a listener set, is consumed. Returning false for
                // anything else leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                    // The keyword is trimmed but may be empty, so the listener must handle an
                    // empty search.
                    listener.onSearch(editText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Cancel only notifies the listener; the typed text is left as it is.
                    listener.onCancel();
                }
            }
        });
    }

    public void setOnclick(SearchListener listener) {
        this.listener = listener;
    }

    public interface SearchListener {
        void onSearch(String keyword);

        void onCancel();
    }
}
