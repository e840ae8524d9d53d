/*
 * Shows one of four promotional dialogs chosen by dialogType, each with a close control and a main
 * button. Types 1 and 3 set the iv image to a bitmap decoded from a local file path read from
 * PreferenceStore, but only when that file exists. The main button branches on LcApp.is_token. A
 * logged-in user has a click report posted with a menu code for the type and is sent to
 * RecruitWebActivity. Anyone else is sent to LoginActivity, and both branches then dismiss the
 * dialog.
 */
package com.valnevio.news.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.CheckBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.recruit.RecruitWebActivity;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.fragment.BaseDialogFragment;
import com.evvanix.base.utils.LogUtil;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ViewClickListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RandomOneDialog1 extends BaseDialogFragment {
    /**
     * Set only by the one-argument constructor and not kept in the fragment arguments. An instance
     * made with the no-arg constructor therefore has 0 here, which selects the fallback layout and
     * menu code 12.
     */
    private int dialogType;

    public RandomOneDialog1() {
    }

    public RandomOneDialog1(int dialogType) {
        this.dialogType = dialogType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // 1, 2 and 3 each get their own layout; any other value, 0 included, falls back to
        // withdraw_offer_dialog.
        if (dialogType == 1) {
            setLayoutId(R.layout.dialog_random_one);
        } else if (dialogType == 2) {
            setLayoutId(R.layout.dialog_random_two);
        } else if (dialogType == 3) {
            setLayoutId(R.layout.dialog_random_three);
        } else {
            setLayoutId(R.layout.withdraw_offer_dialog);
        }
        View view = getContentView();

        initViews(view);

        setAnimationStyle(R.style.AnimScaleInScaleOutOverShoot);

        return view;
    }

    private void initViews(View view) {
        if (dialogType == 1) {
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            LogUtil.debug("zzzzzzzzzzzzz", PreferenceStore.getInstance().getString("mineTreasureBoxUrl"));
            // When the stored path names no existing file, iv keeps whatever image the layout
            // gives it.
            File file = new File(PreferenceStore.getInstance().getString("mineTreasureBoxUrl1"));
            if (file.exists()) {
                LogUtil.debug("zzzzzzzzzzzzz111", PreferenceStore.getInstance().getString("mineTreasureBoxUrl"));
                iv.setImageBitmap(BitmapFactory.decodeFile(PreferenceStore.getInstance().getString("mineTreasureBoxUrl1")));
            }
        } else if (dialogType == 3) {
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            File file = new File(PreferenceStore.getInstance().getString("mineBigRedUrl1"));
            if (file.exists()) {
                iv.setImageBitmap(BitmapFactory.decodeFile(PreferenceStore.getInstance().getString("mineBigRedUrl1")));
                LogUtil.debug("zzzzzzzzzzzzz111", PreferenceStore.getInstance().getString("mineBigRedUrl1"));
            }
        }
        view.findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
        // Login state is checked on each click. The click report is sent asynchronously, and the
        // navigation below does not wait for its result.
        view.findViewById(R.id.btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (LcApp.is_token) {
                    // Menu codes per type: 1 gives 8, 2 gives 9, 3 gives 11, and anything else
                    // gives 12.
                    if (dialogType == 1) {
                        postMenuClick(8);
                    } else if (dialogType == 2) {
                        postMenuClick(9);
                    } else if (dialogType == 3) {
                        postMenuClick(11);
                    } else {
                        postMenuClick(12);
                    }
                    Intent intent = new Intent(getActivity(), RecruitWebActivity.class);
                    startActivity(intent);
                    dismiss();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // LoginActivity receives types = 9 here, while the settings screen opens the
                    // same activity with no extras.
                    intent.putExtra("types", 9);
                    startActivity(intent);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onAttach(FragmentActivity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes();
        // The dialog is made cancelable, and the base class's outside-touch cancel is switched on
        // with it.
        setCancelable(true);
        setCancelOutside(true);

        return dialog;
    }

    /**
     * Posts the current token and menuName to the click-report endpoint. Neither callback acts on
     * the outcome, so the dialog behaves the same whether the report succeeds or fails.
     */
    public void postMenuClick(int menuType) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("menuName", menuType);
        LogUtil.debug("params===", "menuName=" + menuType);
        RequestHelper.getInstance().post("/api/app/user/totalUserDetailClick", params, new HTCallBack<HttpResponse<CheckBean.DataBean, CheckBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> data) {
                handleResponse(data);
            }

            @Override
            public void onError(ApiException ex) {

            }

            public void handleResponse(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> resp) {
            }
        });
    }
}
