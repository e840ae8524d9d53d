/*
 * Collects dialog settings in fields that may be set before the dialog exists. onCreateView
 * records the inflater and container and returns the layout's view. onStart then applies size,
 * gravity, animation, outside-touch cancelling and background alpha to the dialog's window.
 * Showing goes through the activity's support fragment manager. The many alias setters each
 * forward to one real setter, so every setting has a single field.
 */
package com.evvanix.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs. The settings (layout, size, gravity, animation, touch outside,
 * background) may be given before the dialog exists and are applied when it starts. A dialog's
 * content is the layout it set (getContentView), or the view its own onCreateView returns.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private int layoutId;
    private View contentView;
    private LayoutInflater inflater;
    private ViewGroup container;

    /**
     * 0 in width or height means keep the window's own size; any other value is read by size() in
     * onStart.
     */
    private double width;
    private double height;
    private int gravity = Gravity.CENTER;
    private int animationStyle;
    /**
     * Boxed so that null means the dialog's own default is left alone; only a value set through a
     * setter is applied in onStart.
     */
    private Boolean cancelOutside;
    private Float backgroundAlpha;
    private DialogInterface.OnDismissListener onDismissListener;

    public BaseDialogFragment() {
        // No title bar on the dialog; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the framework calls this, getActivity() is already set, so the FragmentActivity
        // overload does not show the dialog a second time.
        if (context instanceof FragmentActivity) {
            onAttach((FragmentActivity) context);
        }
    }

    /**
     * Called when the dialog is attached to its activity. Called directly on a dialog that is not
     * shown yet, it shows the dialog there.
     */
    public void onAttach(FragmentActivity activity) {
        if (getActivity() == null) {
            show(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // Reset so getContentView inflates again with this call's inflater and container, rather
        // than reusing a view from an earlier creation that may still sit in an old parent.
        contentView = null;
        // With no layout set, null is returned, so a subclass's own onCreateView, which overrides
        // this one, must supply the view.
        return layoutId != 0 ? getContentView() : null;
    }

    /**
     * The view of the layout set with setLayoutId, inflated once per onCreateView.
     */
    public View getContentView() {
        if (contentView == null && layoutId != 0) {
            // Before onCreateView has run, the activity's inflater is used and the container is
            // null, so the content can be built early.
            LayoutInflater li = inflater != null ? inflater : LayoutInflater.from(getActivity());
            contentView = li.inflate(layoutId, container, false);
        }
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // No dialog or no window (for example when the fragment is not shown as a dialog) leaves
        // nothing to style.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (width != 0) {
            // Example: width 0.8 on a 1080-pixel-wide screen gives (int)(1080 * 0.8) = 864 pixels.
            params.width = size(width, dm.widthPixels);
        }
        if (height != 0) {
            params.height = size(height, dm.heightPixels);
        }
        // Gravity is always applied, CENTER unless changed.
        params.gravity = gravity;
        window.setAttributes(params);
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        if (cancelOutside != null) {
            dialog.setCanceledOnTouchOutside(cancelOutside);
        }
        if (backgroundAlpha != null) {
            Drawable background = window.getDecorView().getBackground();
            if (background != null) {
                // mutate() keeps the alpha change on this window's drawable rather than on state
                // it may share with others. Example: alpha 0.5 gives (int)127.5 = 127.
                background.mutate().setAlpha((int) (backgroundAlpha * 255));
            }
        }
    }

    /**
     * A value up to 1 is a share of the screen, a negative one a LayoutParams constant
     * (MATCH_PARENT, WRAP_CONTENT), anything else pixels.
     */
    private static int size(double value, int screen) {
        // Examples: -1 (MATCH_PARENT) and -2 (WRAP_CONTENT) pass through unchanged; 600 becomes
        // 600 pixels; exactly 1 is the whole screen, not one pixel.
        if (value < 0 || value > 1) {
            return (int) value;
        }
        return (int) (screen * value);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, so the fragment has handled the dismissal before the listener hears of
        // it.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    // ---- showing ----

    public void show(FragmentActivity activity) {
        // A missing or finishing activity shows nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The tag is the class's simple name, so every dialog of one class shares a tag.
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void showDialog(FragmentActivity activity) {
        show(activity);
    }

    /**
     * Shows the dialog; a loading dialog starts its spinner when it starts.
     */
    public void startRotation(Activity activity) {
        show((FragmentActivity) activity);
    }

    // ---- settings ----

    public void setLayoutId(int layoutId) {
        // Read only in the next onCreateView; setting it after the view exists does not re-inflate
        // it.
        this.layoutId = layoutId;
    }

    public void setContentLayout(int layoutId) {
        setLayoutId(layoutId);
    }

    public void setContentView(int layoutId) {
        setLayoutId(layoutId);
    }

    /**
     * Width and height: a share of the screen, a LayoutParams constant or pixels (see size); 0
     * keeps the dialog's own.
     */
    public void setLayoutSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public void setDialogSizeRatio(double width, double height) {
        setLayoutSize(width, height);
    }

    public void setSize(int width, int height) {
        // The ints widen to double, so setSize(1, 1) means the whole screen, while setSize(300,
        // 200) means pixels.
        setLayoutSize(width, height);
    }

    public void setWidthRatio(double width) {
        // Height is left as it was.
        this.width = width;
    }

    public void setDialogWidth(double width) {
        setWidthRatio(width);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setAnimationStyle(int style) {
        animationStyle = style;
    }

    public void setAnimStyle(int style) {
        setAnimationStyle(style);
    }

    public void settWindowAnimations(int style) {
        setAnimationStyle(style);
    }

    public void setCancelOutside(boolean cancel) {
        // Stored for onStart and applied at once if the dialog already exists, so a call after
        // show still takes effect.
        cancelOutside = cancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    public void setOutCancel(boolean cancel) {
        setCancelOutside(cancel);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        setCancelOutside(cancel);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setCancelOutside(cancel);
    }

    public void setOutsideCancelable(boolean cancel) {
        setCancelOutside(cancel);
    }

    /**
     * Alpha (0 to 1) of the dialog window's background.
     */
    public void setBackgroundAlpha(float alpha) {
        // Only stored; it takes effect in the next onStart.
        backgroundAlpha = alpha;
    }
}
