/*
 * Dialog fragment with two controls, the open button and the close icon. Both end by dismissing
 * the dialog.
 */
package com.valnevio.news.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnevio.news.R;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.login.LoginActivity;
import com.evvanix.base.fragment.BaseDialogFragment;
import com.evvanix.base.utils.PreferenceStore;

/**
 * The new user's red packet, shown on the first entry to the home screen. Taking it while logged
 * out opens the login (the "red_pack" mark tells the WeChat login that a packet is waiting);
 * logged in, or closed, the dialog just goes.
 */
public class PacketDialog extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_packet, container, false);
        view.findViewById(R.id.tv_open_packet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_token is the flag last computed by LcApp.setIs_token, so it reflects the
                // login state as of that call.
                if (!LcApp.is_token) {
                    // The mark is written before LoginActivity starts so that the login flow can
                    // read it.
                    PreferenceStore.getInstance().putString("red_pack", "1");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                // The dialog is dismissed in both branches, so the login screen opens with the
                // dialog already gone.
                dismiss();
            }
        });
        view.findViewById(R.id.iv_close_packet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
