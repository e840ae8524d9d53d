/*
 * Shows a small reward dialog: the amount passed to the constructor is formatted by
 * DeviceUtils.formatMoney and shown with a plus sign and 元, and the ok button closes it.
 */
package com.valnevio.news.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.evvanix.base.fragment.BaseDialogFragment;

/**
 * Tells the reader the reward just paid for reading an article (money in 1/1000 yuan).
 */
@SuppressLint("ValidFragment")
public class ReadAwardDialog extends BaseDialogFragment {
    /**
     * The raw amount as the caller passed it; it is only read, in onCreateView.
     */
    private int money;

    public ReadAwardDialog() {
    }

    public ReadAwardDialog(int money) {
        this.money = money;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_read_award, container, false);
        ((TextView) view.findViewById(R.id.tv_money)).setText("+" + DeviceUtils.formatMoney(money) + "元");
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
