/*
 * Builds the bar shown under an article: a comment-count area, a share button, a price label, a
 * text field and a closable strip whose dismissal is stored. Both constructors inflate
 * article_comment_bottom and then wire the views in initView(), which decides what is visible.
 * Callers then switch between browsing and typing with show(), read the typed text with
 * getContent() and open the keyboard for a reply with showSoftInputFromWindow().
 */
package com.valnevio.news.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevio.news.R;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.NoDoubleClickListener;
import com.evvanix.base.utils.SPUtils;
import com.evvanix.base.view.BasePanel;

public class CommentBottomPanel extends BasePanel {
    public Button ivShare;
    public TextView btn_price;
    public TextView editText;
    String mode;
    String video;
    private View layoutClose;
    private ImageView ivClose;
    private ImageView ivComment;
    public TextView tvCommentNum;
    public TextView tvIssue;
    public View layoutComment;

    public TextView getTv() {
        return tvCommentNum;
    }

    public CommentBottomPanel(Context context) {
        super(context);
        setContentView(R.layout.article_comment_bottom);
        initView();
    }

    public CommentBottomPanel(Context context, String mode) {
        super(context);
        // mode has to be assigned before initView(), because initView() reads it to hide parts of
        // the bar.
        this.mode = mode;
        setContentView(R.layout.article_comment_bottom);
        initView();
    }


    private void initView() {
        ivClose = (ImageView) findViewById(R.id.iv_close);
        layoutClose = findViewById(R.id.layout_close);
        // Once the close icon has stored "frame" = "1" through SPUtils, every later panel starts
        // with the strip hidden.
        if (SPUtils.getInstance().getString("frame").equals("1")) {
            layoutClose.setVisibility(View.GONE);
        } else {
            layoutClose.setVisibility(View.VISIBLE);
        }
        ivComment = (ImageView) findViewById(R.id.iv_comment);
        tvCommentNum = (TextView) findViewById(R.id.tv_commment_num);
        layoutComment = findViewById(R.id.layout_comment);

        ivShare = (Button) findViewById(R.id.iv_share);
        btn_price = (TextView) findViewById(R.id.btn_price);
        // These checks run after the stored-flag check, so "comment" or "video" hides the strip
        // even when it was never dismissed.
        if (null != mode) {
            if (mode.equals("comment")) {
                layoutComment.setVisibility(View.GONE);
                layoutClose.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
            }
            if (mode.equals("video")) {
                layoutClose.setVisibility(View.GONE);
            }
        }

        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                layoutClose.setVisibility(View.GONE);
                SPUtils.getInstance().put("frame", "1");
            }
        });
        tvIssue = (TextView) findViewById(R.id.tv_issue);
        editText = (TextView) findViewById(R.id.edit);

        // Unlike the close icon, tapping tvIssue hides the strip without writing "frame", so the
        // strip comes back in the next panel.
        tvIssue.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                layoutClose.setVisibility(View.GONE);
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.i("ture===", "ture----");
            }
        });
    }

    /**
     * show(true) shows tvIssue and hides the comment area and the share button; show(false) does
     * the reverse.
     */
    public void show(boolean isActive) {
        tvIssue.setVisibility(isActive ? View.VISIBLE : View.GONE);
        layoutComment.setVisibility(!isActive ? View.VISIBLE : View.GONE);
        ivShare.setVisibility(isActive ? View.GONE : View.VISIBLE);
    }

    public String getContent() {
        return editText.getText().toString();
    }

    //用来弹出键盘
    public void showSoftInputFromWindow(Activity activity, String name) {
        // The field is made focusable first, because requestFocus() has no effect on a view that
        // can't take focus, and showSoftInput works on the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
        // For name "x" the hint reads "@回复 x".
        editText.setHint("@回复 " + name);
    }
}
