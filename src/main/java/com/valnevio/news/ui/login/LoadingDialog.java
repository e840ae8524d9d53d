/*
 * Shows a loading spinner as a dialog fragment that is centred and a fifth of the screen wide,
 * with a transparent background and no dimming. Its layout holds one image, which starts rotating
 * each time the fragment starts and keeps turning at one turn every two seconds. onDestroyView
 * releases the view binding.
 */
package com.valnevio.news.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnevio.news.R;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.evvanix.base.fragment.BaseDialogFragment;

public class LoadingDialog extends BaseDialogFragment {

    /**
     * The arguments bundle is empty; it only gives the fragment a non-null arguments object.
     */
    public static LoadingDialog newInstance() {
        Bundle bundle = new Bundle();
        LoadingDialog dialog = new LoadingDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Bind(R.id.iv_loading)
    ImageView ivLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setBackgroundAlpha(0.0f);
        View view = inflater.inflate(R.layout.loading_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setOutsideCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // A dimAmount of 0 leaves the content behind the dialog unshaded.
        params.dimAmount = 0f;
        // A fifth of the screen's width, truncated by the int cast: 1000 becomes 200.
        params.width = (int) (DeviceUtils.getScreenWidth() * 0.2);
        params.gravity = Gravity.CENTER;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The image is bound in onCreateView, so ivLoading is set by the time onStart runs; a
        // restart applies a fresh animation.
        startRotation(ivLoading);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void startRotation(View view) {
        // The pivot is at half the view's own width and height, so the image spins about its
        // centre, and the linear interpolator keeps the speed constant.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF,0.5f,
                RotateAnimation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        // setAnimation attaches the animation rather than starting it, so the animation begins
        // once the view is drawn and then waits the 10 ms start offset.
        view.setAnimation(rotateAnimation);
    }
}
