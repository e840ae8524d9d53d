/*
 * Centered dialog fragment showing the task rules layout at 85% width ratio, with setOutCancel
 * enabled; its close text dismisses it.
 */
package com.valnevio.news.ui.withdraw;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnevio.news.R;
import com.evvanix.base.fragment.BaseDialogFragment;

/**
 * 五元提现任务规则
 */
public class TaskNoticeDialog extends BaseDialogFragment {

    public TaskNoticeDialog() {
        setGravity(Gravity.CENTER);
        setWidthRatio(0.85);
        setOutCancel(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base method runs first, but its return value is dropped; the view handed back is the
        // content view from setContentLayout.
        super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.dialog_task_notice_withdraw);
        View view = getContentView();
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
