/*
 * Notice dialog built from the dialog_check_update layout, whose btn view closes it.
 */
package com.valnevio.news.ui.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnevio.news.R;
import com.evvanix.base.fragment.BaseDialogFragment;
import com.evvanix.base.utils.ViewClickListener;

/**
 * Tells that the app is up to date.
 */
public class CheckUpdateDialog extends BaseDialogFragment {

    public CheckUpdateDialog() {
        // Passed to the base dialog in the constructor so it applies before the dialog is shown;
        // the version prompt uses the same ratio.
        setWidthRatio(0.8);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_check_update, container, false);
        view.findViewById(R.id.btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
