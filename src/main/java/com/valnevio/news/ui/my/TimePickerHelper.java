/*
 * Builds and shows a year-month-day date picker from one shared instance, limited to dates between
 * a start date and the current day. Each show call builds a new picker through the com.b.a builder
 * chain, stores it in pickerView, and wires the confirm and cancel buttons of a custom layout to
 * it. The button listeners read pickerView when clicked, so they act on the picker built by the
 * latest show call.
 */
package com.valnevio.news.ui.my;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.b.a.d.e;
import com.valnevio.news.R;

import java.util.Calendar;

/**
 * @function: 时间选择器
 */

public class TimePickerHelper {

    /**
     * Year, zero-based Calendar month and day of the earliest selectable date; a year of 0 makes
     * the range start on 1 January 1950.
     */
    private int[] dateRange = new int[3];

    private com.b.a.f.b pickerView;

    /**
     * Created when the class loads, and the private constructor leaves getInstance as the only way
     * to reach it, so pickerView is shared by all callers.
     */
    private final static TimePickerHelper instance = new TimePickerHelper();

    private TimePickerHelper() {

    }

    public static TimePickerHelper getInstance() {
        return instance;
    }

    /**
     * 弹出选择器
     */
    public void show(Context context, Calendar selectedDate, e listener) {
        Calendar startDate = Calendar.getInstance();
        if (dateRange[0] == 0) {
            startDate.set(1950, Calendar.JANUARY, 1);//设置起始年份
        } else {
            startDate.set(dateRange[0], dateRange[1], dateRange[2]);//设置起始年份
        }

        Calendar endDate = Calendar.getInstance();
        // Only year, month and day are set to today's values, so the time of day taken by
        // getInstance stays as it was.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),
            endDate.get(Calendar.DAY_OF_MONTH));//设置终止年份

        //时间选择器
        pickerView = new com.b.a.b.a_2(context, listener)
            .b(false)
            .a(selectedDate)
            .a(startDate, endDate)
            .a(R.layout.pickerview_custom_time, new com.b.a.d.a_2() {
                @Override
                public void a(View v) {
                    final TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    // Confirm calls k() and then e() on the picker; cancel calls only e().
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pickerView.k();
                            pickerView.e();
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pickerView.e();
                        }
                    });
                }
            })
            .a(18)
            .a(new boolean[]{true, true, true, false, false, false})//是否显示年月日时分秒
            .a("", "", "", "时", "分", "秒")//设置单位
            .a(0, 0, 0, 40, 0, -40)
            .c(false)
            .b(ContextCompat.getColor(context, R.color.common_hint_text))
            .a(true)
            .a();
        // The window reached through i() is made transparent before c(), the last call in show.
        pickerView.i().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pickerView.c();
    }

}
