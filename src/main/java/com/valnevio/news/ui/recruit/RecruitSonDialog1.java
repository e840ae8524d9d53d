/*
 * Shows a two-grid filter dialog whose option labels are picked by the type passed in: TYPE1 and
 * TYPE2 for RECRUIT, TYPE3 and TYPE4 for RANK. The caller's state array holds the chosen index for
 * each grid, index 0 for the first grid and index 1 for the second. The constructor builds the
 * option lists from it, grid taps overwrite its entries, and onDismiss hands the same array back
 * through SelectListener. Because the array is stored by reference, the caller's own array already
 * holds the new picks when the callback runs.
 */
package com.valnevio.news.ui.recruit;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnevio.news.R;
import com.evvanix.base.fragment.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：招聘筛选 弹框
 */
@SuppressLint("ValidFragment")
public class RecruitSonDialog1 extends BaseDialogFragment {
    /**
     * Type code for the recruit label sets; a type other than RECRUIT or RANK leaves both option
     * lists empty.
     */
    public static final int RECRUIT = 1;
    public static final int RANK = 2;

    public static final String[] TYPE1 = new String[]{"徒弟", "徒孙"};
    public static final String[] TYPE2 = new String[]{"总排行", "本月贡献", "本周贡献", "当日贡献"};

    public static final String[] TYPE3 = new String[]{"全部", "有效", "未激活"};
    public static final String[] TYPE4 = new String[]{"全部时间", "本月", "本周", "当日"};


    @Bind(R.id.tvType1)
    TextView tvType1;
    @Bind(R.id.grid_view_1)
    GridView gridView1;
    @Bind(R.id.tvType2)
    TextView tvType2;
    @Bind(R.id.grid_view_2)
    GridView gridView2;

    private List<Bean> type1List;
    private List<Bean> type2List;

    private int[] state1 = new int[]{
            0,
            0,
    };
    private int[] state2 = new int[]{
            0,
            0,
    };
    /**
     * Replaced by the constructor's array, so this default is never the one read or reported.
     */
    private int[] state = new int[]{
            0,
            0,
    };

    private SelectListener listener;
    private int type;

    public interface SelectListener {
        void onDismiss(int[] state);
    }

    /**
     * The state array needs at least two entries whenever type is RECRUIT or RANK, because init
     * reads state[0] and state[1] right away; init runs here so both lists exist before
     * onCreateView hands them to the grids.
     */
    @SuppressLint("ValidFragment")
    public RecruitSonDialog1(SelectListener listener, int[] state, int type) {
        this.listener = listener;
        this.state = state;
        this.type = type;
        settWindowAnimations(R.style.Animation);
        setGravity(Gravity.CENTER);
        setDialogSizeRatio(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        init();
    }

    /**
     * Each option gets toggle true only when its index equals the stored pick. Example: type RANK
     * with state {1, 2} marks 有效 in the first list and 本周 in the second; an index past the end
     * marks nothing.
     */
    private void init() {
        type1List = new ArrayList<>();
        type2List = new ArrayList<>();
        if (type == RECRUIT) {
            for (int i = 0; i < TYPE1.length; i++) {
                Bean bean = new Bean();
                if (i == state[0]) {
                    bean.toggle = true;
                } else {
                    bean.toggle = false;
                }
                bean.msg = TYPE1[i];
                type1List.add(bean);
            }
            for (int i = 0; i < TYPE2.length; i++) {
                Bean bean = new Bean();
                if (i == state[1]) {
                    bean.toggle = true;
                } else {
                    bean.toggle = false;
                }
                bean.msg = TYPE2[i];
                type2List.add(bean);
            }
        } else if (type == RANK) {
            for (int i = 0; i < TYPE3.length; i++) {
                Bean bean = new Bean();
                if (i == state[0]) {
                    bean.toggle = true;
                } else {
                    bean.toggle = false;
                }
                bean.msg = TYPE3[i];
                type1List.add(bean);
            }

            for (int i = 0; i < TYPE4.length; i++) {
                Bean bean = new Bean();
                if (i == state[1]) {
                    bean.toggle = true;
                } else {
                    bean.toggle = false;
                }
                bean.msg = TYPE4[i];
                type2List.add(bean);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The content view must be set before binding, since the fields are looked up inside it.
        setContentView(R.layout.pop_recruit_item1);
        ButterKnife.bind(this, getContentView());

        GirdAdapter type1adapter = new GirdAdapter(type1List);
        gridView1.setAdapter(type1adapter);

        GirdAdapter type2adapter = new GirdAdapter(type2List);
        gridView2.setAdapter(type2adapter);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the index is written here; it is reported to the listener when the dialog
                // closes.
                state[0] = position;
            }
        });
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                state[1] = position;
            }
        });
        return getContentView();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(state);
        }
    }

    /**
     * One grid option: msg is the label shown, and toggle marks the option that was chosen when
     * the dialog was built.
     */
    public class Bean {
        public String msg;
        public boolean toggle;
    }
}
