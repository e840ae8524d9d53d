/*
 * Builds a share sheet at the bottom of the screen whose rows are made at runtime from ITEMS, each
 * inflated from one row layout into the share_items container. A row tap closes the sheet first
 * and then passes the row's index to the OnShareListener given in the constructor. Cancel only
 * closes the sheet. onCreateDialog drops the title and puts the window at the bottom.
 */
package com.valnevio.news.ui.share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevio.news.R;
import com.evvanix.base.fragment.BaseDialogFragment;

/**
 * The older bottom share sheet: "朋友圈", "微信", "分享说明", "举报". A tap reports the channel index and
 * closes the sheet.
 */
@SuppressLint("ValidFragment")
public class ShareDialog extends BaseDialogFragment {
    /**
     * Order matters: a row's index in this array is the channel number sent to onShare, so 0 is
     * 朋友圈 and 3 is 举报.
     */
    private static final String[] ITEMS = {"朋友圈", "微信", "分享说明", "举报"};
    private OnShareListener listener;

    /**
     * Leaves listener null, so a row tap then only closes the sheet.
     */
    public ShareDialog() {
    }

    public ShareDialog(int mode, OnShareListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_new_share, container, false);
        view.findViewById(R.id.tv_share_price).setVisibility(View.GONE);
        LinearLayout items = (LinearLayout) view.findViewById(R.id.share_items);
        for (int i = 0; i < ITEMS.length; i++) {
            // Copied into a final local so that each click listener keeps its own index rather
            // than reading the loop variable.
            final int channel = i;
            // Inflated against items but not attached, so the row takes the container's layout
            // params; addView below attaches it.
            TextView item = (TextView) inflater.inflate(R.layout.dialog_share_item, items, false);
            item.setText(ITEMS[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onShare(channel);
                    }
                }
            });
            items.addView(item);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog gets its content, which is why it happens
        // here and not in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        return dialog;
    }

    public interface OnShareListener {
        void onShare(int channel);
    }
}
