/*
 * Marquee factory that turns each WithdrawNotice into one row of marquee_withdraw_item showing its
 * nickname, time and content; it shares that layout with ComplexViewMF.
 */
package com.valnevio.news.ui.withdraw;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevio.news.R;
import com.evvanix.base.utils.marqueen.MarqueeFactory;

/**
 * One marquee row per recent withdrawal: nickname, time, content.
 */
public class WithdrawMarqueeFactory extends MarqueeFactory<LinearLayout, WithdrawNotice> {

    private LayoutInflater inflater;

    public WithdrawMarqueeFactory(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LinearLayout generateMarqueeItemView(WithdrawNotice data) {
        // Inflating with a null parent means the root's layout_ attributes are not applied. Every
        // call inflates a new row.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.marquee_withdraw_item, null);
        ((TextView) view.findViewById(R.id.tv_nickname)).setText(data.getNickname());
        ((TextView) view.findViewById(R.id.tv_time)).setText(data.getTime());
        ((TextView) view.findViewById(R.id.tv_content)).setText(data.getContent());
        return view;
    }
}
