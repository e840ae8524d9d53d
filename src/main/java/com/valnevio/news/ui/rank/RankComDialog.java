/*
 * Lets the user pick the ranking period. The caller passes a map keyed 1 for month and 2 for week.
 * The check mark is on week only when key 2 holds "1"; otherwise it is on month. Tapping a row
 * rewrites both keys, passes the chosen key to the listener and dismisses the dialog, while
 * rv_diss dismisses without changes. The stored map is the caller's own object, so the caller sees
 * the new choice in it, and getmap returns that same map.
 */
package com.valnevio.news.ui.rank;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnevio.news.R;
import com.evvanix.base.fragment.BaseDialogFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Ranking period picker: "本月" (1) or "本周" (2). The chosen key holds "1" in the map, the other "0".
 */
public class RankComDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Values are "1" for the chosen key and "0" for the other; the no-argument constructor leaves
     * this map empty.
     */
    private Map<Integer, String> map = new HashMap<>();
    private Listener listener;
    private ImageView monthCheck, weekCheck;

    /**
     * Sets no gravity, size or outside-cancel, and keeps the empty map, so month shows as checked.
     */
    public RankComDialog() {
    }

    public RankComDialog(Map<Integer, String> map) {
        setGravity(Gravity.CENTER);
        setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Stores the caller's map itself rather than a copy.
        this.map = map;
        setOutCancel(true);
    }

    public Map<Integer, String> getmap() {
        return map;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.rank_com_dialog);
        View rootView = getContentView();
        RelativeLayout monthRow = (RelativeLayout) rootView.findViewById(R.id.rv_1);
        RelativeLayout weekRow = (RelativeLayout) rootView.findViewById(R.id.rv_2);
        monthCheck = (ImageView) rootView.findViewById(R.id.iv_icon1);
        weekCheck = (ImageView) rootView.findViewById(R.id.iv_icon2);
        monthRow.setOnClickListener(this);
        weekRow.setOnClickListener(this);
        rootView.findViewById(R.id.rv_diss).setOnClickListener(this);
        // Any value under key 2 other than "1", including null or a missing key, leaves month
        // checked.
        boolean week = "1".equals(map.get(2));
        monthCheck.setVisibility(week ? View.GONE : View.VISIBLE);
        weekCheck.setVisibility(week ? View.VISIBLE : View.GONE);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_1:
                choose(1);
                break;
            case R.id.rv_2:
                choose(2);
                break;
            case R.id.rv_diss:
                dismiss();
                break;
        }
    }

    private void choose(int position) {
        // Writes both keys so exactly one of them holds "1". For example, choose(2) leaves {1:"0",
        // 2:"1"}.
        map.put(1, position == 1 ? "1" : "0");
        map.put(2, position == 2 ? "1" : "0");
        if (listener != null) {
            // The listener is called before dismiss. With no listener set, the choice is still
            // written to the map.
            listener.setListner(position);
        }
        dismiss();
    }

    public interface Listener {
        void setListner(int position);
    }
}
