/*
 * Shows an update prompt built from a VersionUpdateBean. The bean travels in the fragment's
 * arguments under "version", so onCreateView reads it from there. When forceUpdate is true the
 * dialog cannot be cancelled, the later button is hidden, and the dialog stays open after the
 * update button is pressed.
 */
package com.valnevio.news.ui.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.bean.update.VersionUpdateBean;
import com.evvanix.base.fragment.BaseDialogFragment;
import com.evvanix.base.utils.ViewClickListener;

/**
 * Offers a newer version: its name and notes, "立即更新" (opens the download address) and "以后再说"
 * (hidden when the update is forced).
 */
public class VersionUpdateDlg extends BaseDialogFragment {

    public VersionUpdateDlg() {
        setWidthRatio(0.8);
    }

    public VersionUpdateDlg(VersionUpdateBean bean) {
        this();
        // Arguments survive the fragment being recreated through the no-argument constructor,
        // which is why the bean goes into a Bundle and not a field.
        Bundle args = new Bundle();
        args.putSerializable("version", bean);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_version_update, container, false);
        final VersionUpdateBean bean = (VersionUpdateBean) getArguments().getSerializable("version");
        ((TextView) view.findViewById(R.id.tv_version)).setText("发现新版本 V" + bean.versionName);
        ((TextView) view.findViewById(R.id.tv_content)).setText(bean.content);
        setCancelable(!bean.forceUpdate);
        view.findViewById(R.id.tv_later).setVisibility(bean.forceUpdate ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.tv_later).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_update).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // An empty downloadUrl opens nothing, but a dialog that is not forced still
                // closes.
                if (!TextUtils.isEmpty(bean.downloadUrl)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.downloadUrl)));
                }
                // A forced update leaves the prompt up after the download page has been opened.
                if (!bean.forceUpdate) {
                    dismiss();
                }
            }
        });
        return view;
    }
}
