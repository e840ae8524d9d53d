/*
 * Builds a share sheet anchored to the bottom of the screen, with one text row per option from a
 * fixed name list chosen by mode, plus a cancel row. Mode, listener and price come in through the
 * constructor, and onCreateView reads them to fill the price header and the rows. A tap on a row
 * only calls the listener with that row's position, leaving the action and any dismissal to the
 * caller; only cancel closes the sheet itself. onCreateDialog removes the title and pins the
 * window to the bottom edge.
 */
package com.valnevio.news.ui.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
 * Bottom share sheet. The mode picks the options; a tap reports the option's index to the
 * listener, which decides whether the sheet closes.
 * Modes 11 (article/video detail) and 14 (feed): "朋友圈", "微信好友", "二维码", "复制链接", "分享说明", "投诉", "字体大小".
 * Mode 13 (recruit page): "朋友圈", "微信好友", "二维码海报", "面对面收徒", "晒收入", "如何收徒", "复制链接".
 * Mode 0 (task): 朋友圈, 微信好友, 保存图片, 面对面收徒.
 * A price heads the sheet as "分享被阅读立赚X元/次".
 */
@SuppressLint("ValidFragment")
public class NewShareDialog extends BaseDialogFragment {
    private static final String[] DETAIL_ITEMS = {"朋友圈", "微信好友", "二维码", "复制链接", "分享说明", "投诉", "字体大小"};
    private static final String[] RECRUIT_ITEMS = {"朋友圈", "微信好友", "二维码海报", "面对面收徒", "晒收入", "如何收徒", "复制链接"};
    private static final String[] TASK_ITEMS = {"朋友圈", "微信好友", "保存图片", "面对面收徒"};

    private int mode;
    private ShareDialogListener listener;
    private String price;

    public NewShareDialog() {
    }

    public NewShareDialog(int mode, ShareDialogListener listener, String price) {
        this.mode = mode;
        this.listener = listener;
        this.price = price;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_new_share, container, false);
        TextView priceText = view.findViewById(R.id.tv_share_price);
        // A null or empty price hides the header. A price of "0.5" shows as 分享被阅读立赚0.5元/次.
        if (TextUtils.isEmpty(price)) {
            priceText.setVisibility(View.GONE);
        } else {
            priceText.setText("分享被阅读立赚" + price + "元/次");
        }
        LinearLayout items = view.findViewById(R.id.share_items);
        // Only 13 and 0 have their own lists; 11, 14 and any other value fall to DETAIL_ITEMS.
        // What an index means depends on the list: index 2 is 二维码, 二维码海报 or 保存图片, depending on the
        // mode.
        String[] names = mode == 13 ? RECRUIT_ITEMS : mode == 0 ? TASK_ITEMS : DETAIL_ITEMS;
        for (int i = 0; i < names.length; i++) {
            // A final copy is made on each pass, because the click handler must keep this row's
            // position and cannot capture the changing i.
            final int index = i;
            // Inflated without attaching, so the cast to TextView applies to the row itself;
            // addView below then adds the row to the list.
            TextView item = (TextView) inflater.inflate(R.layout.dialog_share_item, items, false);
            item.setText(names[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, a tap does nothing, and the sheet stays open.
                    if (listener != null) {
                        listener.onShareItemClick(index);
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
        // Requested before the dialog gets its content, which is the only time a window accepts a
        // feature request.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Places the window at the bottom of the screen, in the manner of a sheet.
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        setCancelOnTouchOutside(true);
        return dialog;
    }

    public interface ShareDialogListener {
        void onShareItemClick(int index);
    }
}
