/*
 * Shows a dialog that loads a QR image from an address into an ImageView with Glide and closes
 * from its close button. The address travels in the fragment's arguments under the key url. Both
 * constructors share the same width and outside-tap setup.
 */
package com.valnevio.news.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valnevio.news.R;
import com.evvanix.base.fragment.BaseDialogFragment;
import com.evvanix.base.utils.ViewClickListener;

/**
 * The customer service's WeChat QR code (an image address) with a close button.
 */
public class AboutHerdDialog extends BaseDialogFragment {

    public AboutHerdDialog() {
        // Set here because the other constructor calls this(), so every instance gets the 0.8
        // width ratio and closes on an outside tap.
        setWidthRatio(0.8);
        setCancelOutside(true);
    }

    public AboutHerdDialog(String qrUrl) {
        this();
        // Kept in the arguments, which the framework restores when it recreates the fragment
        // through the no-argument constructor.
        Bundle args = new Bundle();
        args.putString("url", qrUrl);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_about_herd, container, false);
        String url = getArguments() != null ? getArguments().getString("url") : null;
        // With no address, the image is left as the layout defines it.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into((ImageView) view.findViewById(R.id.iv_qr));
        }
        view.findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
