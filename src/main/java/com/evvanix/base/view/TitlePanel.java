/*
 * Fills a title bar, inflated from base_title into an activity-backed panel, with a back button,
 * left area, title, center area and right text or image. Each setter looks up its child by id when
 * called and caches no view, so setters can run any number of times after construction. Setting
 * left text or a left view hides the back area, and the back area's click calls back(), which
 * finishes the hosting activity. The left container is cleared before each add, while the center
 * and right containers keep every added view.
 */
package com.evvanix.base.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvanix.base.R;
import com.evvanix.base.utils.NoDoubleClickListener;

/**
 * 应用标题控制
 */
public class TitlePanel extends BasePanel {

    public TitlePanel(Activity context) {
        super(context);
        setContentView(R.layout.base_title);
    }

    public void setBackView(String backViewText) {
        // -1 fails the resId > 0 check, so only the text is set and the layout's own image stays.
        setBackView(-1, backViewText);
    }

    public void setBackView(int resId) {
        // Passing an empty string clears the tip text beside the back image.
        setBackView(resId, "");
    }

    public void setBackView(int resId, String backViewText) {
        View view = findViewById(R.id.base_title_back);
        // Each call replaces the back area's click listener; it goes through back(), so a subclass
        // that overrides back() changes what the button does.
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TitlePanel.this.back();
            }
        });
        ImageView imageView = (ImageView) findViewById(R.id.base_title_back_img);
        // Zero or negative ids leave the image defined in the layout.
        if (resId > 0) {
            imageView.setImageResource(resId);
        }
        TextView backTextView = (TextView) findViewById(R.id.base_title_view_tip);
        backTextView.setText(backViewText);
    }

    public void setLeftText(String leftText) {
        TextView leftTextView = (TextView) findViewById(R.id.base_title_left_txt);

        // Hides the back area so the left text takes its place.
        findViewById(R.id.base_title_back).setVisibility(View.GONE);
        leftTextView.setText(leftText);

    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setLineVisible(int visiable) {
        View lineView = findViewById(R.id.line);
        lineView.setVisibility(visiable);
    }

    public void setLeftView(View leftTextView, NoDoubleClickListener listener) {
        LinearLayout view = (LinearLayout) findViewById(R.id.base_title_left_container);
        // Clearing first means the container holds exactly the one view added on this call.
        view.removeAllViews();
        view.addView(leftTextView);
        findViewById(R.id.base_title_back).setVisibility(View.GONE);
        // The listener goes on the container, so a tap anywhere in the left area reaches it; with
        // null, no handler is set.
        view.setOnClickListener(listener);
    }

    public void setLeftView(View leftTextView) {
        setLeftView(leftTextView, null);
    }

    public void setLeftView(int resId, NoDoubleClickListener listener) {
        // Inflated with no parent, so the root's layout_ attributes are not applied and the
        // container supplies its default layout params.
        View leftView = LayoutInflater.from(context).inflate(resId, null);
        setLeftView(leftView, listener);
    }

    public void setLeftView(int resId) {
        setLeftView(resId, null);
    }

    public void setTitle(String txt) {
        // This form always paints the title white, overriding any colour set in the layout.
        setTitle(txt, Color.WHITE);
    }

    public void setTitle(String txt, int color) {
        TextView textView = (TextView) findViewById(R.id.base_title_title);
        textView.setText(txt);
        textView.setTextColor(color);
    }

    public void setTitle(String txt, int color, int size) {
        TextView textView = (TextView) findViewById(R.id.base_title_title);
        textView.setText(txt);
        textView.setTextColor(color);
        // The single-argument setTextSize reads the value as scaled pixels (sp).
        textView.setTextSize(size);
    }

    public void setTitleBackgroundResource(int resId) {
        View titleBg = findViewById(R.id.base_title);
        titleBg.setBackgroundResource(resId);
    }

    public void setTitleBackgroundColor(int color) {
        View titleBg = findViewById(R.id.base_title);
        titleBg.setBackgroundColor(color);
    }

    public void setCenterView(View centerView, NoDoubleClickListener listener) {
        LinearLayout view = (LinearLayout) findViewById(R.id.base_title_center_container);
        // With no removeAllViews here, each call appends another view after those already added.
        view.addView(centerView);
        // Here the listener goes on the added view itself, while setLeftView puts it on the
        // container.
        centerView.setOnClickListener(listener);
    }

    public void setCenterView(View centerView) {
        setCenterView(centerView, null);
    }

    public void setCenterView(int resId, NoDoubleClickListener listener) {
        View centerView = LayoutInflater.from(context).inflate(resId, null);
        setCenterView(centerView, listener);
    }

    public void setCenterView(int resId) {
        setCenterView(resId, null);
    }

    public void setRightView(View rightView, NoDoubleClickListener listener) {
        LinearLayout view = (LinearLayout) findViewById(R.id.base_title_right_container);
        view.addView(rightView);
        rightView.setOnClickListener(listener);
    }

    public void setRightView(View rightView) {
        setRightView(rightView, null);
    }

    public void setRightView(int resId, NoDoubleClickListener listener) {
        View rightView = LayoutInflater.from(context).inflate(resId, null);
        setRightView(rightView, listener);
    }

    public void setRightView(int resId) {
        setRightView(resId, null);
    }

    public void setRightText(String txt, NoDoubleClickListener listener) {
        // This text view is separate from the right image and the right container; setting text
        // hides neither.
        TextView textView = ((TextView) findViewById(R.id.base_title_right_txt));
        textView.setText(txt);
        textView.setOnClickListener(listener);
    }

    public void setRightText(String txt, NoDoubleClickListener listener, int color) {
        TextView textView = ((TextView) findViewById(R.id.base_title_right_txt));
        // Only this overload sets the colour; the two-argument form keeps whatever colour the view
        // already has.
        textView.setTextColor(color);
        textView.setText(txt);
        textView.setOnClickListener(listener);
    }

    public void setRightText(String txt) {
        setRightText(txt, null);
    }

    public void setRightImage(int resId, NoDoubleClickListener listener) {
        ImageView imageView = ((ImageView) findViewById(R.id.base_title_right_img));
        imageView.setImageResource(resId);
        imageView.setOnClickListener(listener);
    }

    public void setRightImage(int resId) {
        setRightImage(resId, null);
    }

    /**
     * 返回事件
     */
    public void back() {
        // The check makes back() do nothing when context is not an Activity.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public View getBaseContent() {
        // Returns the base_title root, the same view the two background setters change.
        return findViewById(R.id.base_title);
    }
}
