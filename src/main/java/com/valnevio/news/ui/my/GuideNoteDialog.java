/*
 * Shows one of several reward and notice dialogs, picked by an integer type read from the fragment
 * arguments. A factory method packs the type, plus an optional money amount or content string,
 * into the arguments. onCreateView stores the type in mType, inflates the matching layout and
 * passes the view to setupButtons, which wires the close and action buttons for that type.
 * Depending on the type, a button either just dismisses or first calls the confirm or select
 * listener; both listeners are read at click time. Several types also run a looping animation that
 * slides a paint image along the action button's top edge.
 */
package com.valnevio.news.ui.my;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.evvanix.base.fragment.BaseDialogFragment;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;

public class GuideNoteDialog extends BaseDialogFragment {


    /**
     * Dialog type taken from the "type" argument in onCreateView; setupButtons switches on it, so
     * it must be assigned before setupButtons runs.
     */
    private int mType;
    /**
     * Consulted by types 12, 18 and 19 when the action button is tapped; it is read at click time,
     * so it can be set any time before the tap, and a null listener is simply skipped.
     */
    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Consulted by types 14, 20 and 21. Type 14 reports 1 for close and 2 for the button; types 20
     * and 21 report 0 for close and 1 for the button.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    private OnConfirmListener confirmListener;
    private OnSelectListener selectListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnSelectListener{
        void onSelect(int type);
    }
    /**
     * Used by createWithType and createWithMoney; it sets a width ratio of 0.94 on the base class.
     */
    public GuideNoteDialog() {
        super();
        setWidthRatio(0.94);
    }

    /**
     * createWithContent uses this constructor. It asks for wrap-content width and height instead
     * of a width ratio. The type parameter is not kept, because mType is read from the arguments
     * later.
     */
    public GuideNoteDialog(int type) {
        super();
        setLayoutSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Stores only the type, so it suits types that read neither money nor content, such as 10, 11
     * and 16. A money type would show the Bundle default of 0, and type 17 would hit a null
     * content.
     */
    public static GuideNoteDialog createWithType(int type) {
        Bundle bundle = new Bundle();
        GuideNoteDialog dialog = new GuideNoteDialog();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Needed by every type that prints an amount: 13, 14, 15 and 18 to 22.
     */
    public static GuideNoteDialog createWithMoney(int type,int money){
        Bundle bundle = new Bundle();
        GuideNoteDialog dialog = new GuideNoteDialog();
        bundle.putInt("type", type);
        bundle.putInt("money",money);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Used for type 17, whose content must hold two parts joined by "@@@".
     */
    public static GuideNoteDialog createWithContent(int type, String content) {
        Bundle bundle = new Bundle();
        GuideNoteDialog dialog = new GuideNoteDialog(type);
        bundle.putInt("type", type);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Fallback layout for any type not matched below, which includes type 10.
        int layout = R.layout.dialog_article_note;
        // Arguments are set only by the factory methods, so a dialog built with a bare constructor
        // and shown would throw here.
        mType = getArguments().getInt("type");

        switch (mType) {
            case 11:
                layout = R.layout.dialog_high_note;
                break;
            case 12:
                layout = R.layout.dialog_five_success;
                break;
            case 13:
                layout = R.layout.dialog_share_success;
                break;
            case 14:
                layout = R.layout.dialog_answer_success;
                break;
            case 15:
                layout = R.layout.dialog_answer_share_success;
                break;
            case 16:
                layout = R.layout.dialog_recruit_note;
                break;
            case 17:
                layout = R.layout.dialog_account_error;
                break;
            case 18:
                layout = R.layout.dialog_sign_success;
                break;
            case 19:
                layout=R.layout.dialog_open_box_new;
                break;
            case 20:
                layout=R.layout.dialog_open_box_tip_1;
                break;
            case 21:
                layout=R.layout.dialog_open_box_tip_2;
                break;
            case 22:
                layout=R.layout.dialog_open_box_tip_3;
                break;
        }
        // Inflated without a parent, so the root layout parameters from the XML are not applied.
        // setupButtons must come after inflation because it finds child views by id.
        View view = inflater.inflate(layout, null);
        setupButtons(view);
        return view;
    }

    /**
     * Attaches handlers per mType by looking up ids in the inflated layout; each layout must
     * contain the ids its case uses, or findViewById returns null and the next call on it throws.
     * A type outside 10 to 22 gets no handlers at all.
     */
    private void setupButtons(View contentView) {
        switch (mType) {
            // Types 10, 11 and 16 are plain notices, where close and the button both just dismiss.
            case 10:
            case 11:
            case 16:

                contentView.findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        dismiss();
                    }
                });
                contentView.findViewById(R.id.btn).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        dismiss();
                    }
                });
                break;
            case 12:
                ImageView mPaintIv = (ImageView) contentView.findViewById(R.id.paint);
                View mConfirmBtn = contentView.findViewById(R.id.btn);
                // The animation only starts on the next layout pass, so calling it before the
                // click handlers are attached has no effect on them.
                startPaintAnimation(mConfirmBtn,mPaintIv);
                contentView.findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        dismiss();
                    }
                });
                // The confirm listener runs first, then the dialog closes whether or not a
                // listener is set.
                contentView.findViewById(R.id.btn).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                        dismiss();
                    }
                });
                break;
            case 13:
                contentView.findViewById(R.id.btn).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        dismiss();
                    }
                });
                contentView.findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        dismiss();
                    }
                });
                TextView tvMoneyAdShare = (TextView) contentView.findViewById(R.id.tv_money);
                // Shows the "money" argument formatted by DeviceUtils.formatMoney with a fixed
                // currency suffix appended; the same pattern repeats in the other reward types.
                tvMoneyAdShare.setText(DeviceUtils.formatMoney(getArguments().getInt("money")) + "元");
                startPaintAnimation((TextView) contentView.findViewById(R.id.btn), (ImageView) contentView.findViewById(R.id.paint));
                break;
            case 14:
                ImageView mPaint = (ImageView) contentView.findViewById(R.id.paint);
                View mJumpBtn = contentView.findViewById(R.id.btn);
                startPaintAnimation(mJumpBtn,mPaint);
                // In this type, neither close nor the button dismisses the dialog; they only
                // report 1 or 2 to the select listener.
                contentView.findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (selectListener != null) {
                            selectListener.onSelect(1);
                        }
                    }
                });
                TextView tvMoney = (TextView) contentView.findViewById(R.id.tv_money);
                tvMoney.setText(DeviceUtils.formatMoney(getArguments().getInt("money")) + "元");
                contentView.findViewById(R.id.btn).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (selectListener != null) {
                            selectListener.onSelect(2);
                        }
                    }
                });
                break;
            case 15:
                View jumpView = contentView.findViewById(R.id.btn);
                ImageView note = (ImageView) contentView.findViewById(R.id.paint);
                startPaintAnimation(jumpView,note);
                contentView.findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        dismiss();
                    }
                });
                TextView tvMoneyShare = (TextView) contentView.findViewById(R.id.tv_money);
                tvMoneyShare.setText(DeviceUtils.formatMoney(getArguments().getInt("money")) + "元");
                contentView.findViewById(R.id.btn).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        dismiss();
                    }
                });
                break;
            case 17:
                contentView.findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        dismiss();
                    }
                });
                // Content must look like first@@@second. With no separator, split yields one
                // element and split[1] throws ArrayIndexOutOfBoundsException; a null content
                // throws NullPointerException.
                String content = getArguments().getString("content");
                String[] split = content.split("@@@");
                String first = split[0];
                String second = split[1];
                // The first part is padded with a space on each side and a fixed suffix; the
                // length of this padded string sets how many characters are colored below.
                String temp = " " + first + "违规操作 ";

                final TextView tvContent = (TextView) contentView.findViewById(R.id.tvContent);
                // The padded first part and the second part fill the two placeholders of the
                // accout_error string.
                tvContent.setText(String.format(getString(R.string.accout_error), temp, second));

                // The builder starts from the already formatted text so that a color span can be
                // laid over part of it.
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(tvContent.getText().toString());
                // Coloring starts one character after the first 号 and ends before index
                // temp.length() + i. For example, with 号 at index 4 and temp of length 10,
                // characters 5 through 13 are colored. If the character is absent, the text is set
                // back with no span.
                int i = tvContent.getText().toString().indexOf("号");
                if (i != -1) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF029DFF"));
                    spannableBuilder.setSpan(foregroundColorSpan, i + 1, temp.length() + i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvContent.setText(spannableBuilder);
                contentView.findViewById(R.id.btn).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        dismiss();
                    }
                });


                contentView.findViewById(R.id.call).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Builds a chat link from the stored "serviceQQ" preference. The intent
                        // fires only when DeviceUtils reports the QQ client as available;
                        // otherwise a toast asks the user to install it. The dialog closes in both
                        // cases.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + PreferenceStore.getInstance().get("serviceQQ");
                        if (DeviceUtils.isQQClientAvailable(getActivity())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } else {
                            ToastUtils.show(getActivity(), "请安装QQ客户端!");
                        }
                        dismiss();
                    }
                });

                break;
            case 18:
                // 签到
                ImageView mPaintSign = (ImageView) contentView.findViewById(R.id.paint);
                View mConfirmBtnSign = contentView.findViewById(R.id.btn);
                startPaintAnimation(mConfirmBtnSign, mPaintSign);
                contentView.findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        dismiss();
                    }
                });
                // Same confirm-then-dismiss behavior as type 12.
                contentView.findViewById(R.id.btn).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                        dismiss();
                    }
                });
                TextView tvM = (TextView) contentView.findViewById(R.id.tv_money);

                tvM.setText(DeviceUtils.formatMoney(getArguments().getInt("money")) + "元");
                break;
            case 19:
                // Not cancelable, so back press and outside touch leave it open; only close or the
                // button end it.
                setCancelable(false);
                // 宝箱
                contentView.findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        dismiss();
                    }
                });
                TextView tvMm = (TextView) contentView.findViewById(R.id.tv_money);
                tvMm.setText(DeviceUtils.formatMoney(getArguments().getInt("money")) + "元");
                startPaintAnimation((TextView) contentView.findViewById(R.id.btn), (ImageView) contentView.findViewById(R.id.paint));
                ((TextView) contentView.findViewById(R.id.tv_desc)).setText(String.format(getString(R.string.open_box_msg), PreferenceStore.getInstance().get("treasureBoxTimeInterval")));
                contentView.findViewById(R.id.btn).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                        dismiss();
                    }
                });
                break;
            case 20:
                // 宝箱弹窗模板1
                setCancelable(false);
                startPaintAnimation(contentView.findViewById(R.id.btn), (ImageView) contentView.findViewById(R.id.paint));
                // 取消按钮的处理
                contentView.findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Close reports 0 to the select listener before dismissing, so a caller
                        // can tell declining apart from the button's 1.
                        if (selectListener != null) {
                            selectListener.onSelect(0);
                        }
                        dismiss();
                    }
                });
                TextView tmText = (TextView) contentView.findViewById(R.id.tv_money);
                tmText.setText(DeviceUtils.formatMoney(getArguments().getInt("money")) + "元");
                contentView.findViewById(R.id.btn).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (selectListener != null) {
                            selectListener.onSelect(1);
                        }
                        dismiss();
                    }
                });

                break;
            case 21:
                // Same behavior as type 20 (non-cancelable, 0 for close, 1 for the button), but
                // with a different layout.
                setCancelable(false);
                // 宝箱弹窗模板2
                ImageView ivPaint2 = (ImageView) contentView.findViewById(R.id.paint);
                TextView btn2 = (TextView) contentView.findViewById(R.id.btn);
                startPaintAnimation(btn2, ivPaint2);
                contentView.findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (selectListener != null) {
                            selectListener.onSelect(0);
                        }
                        dismiss();
                    }
                });
                TextView tvM2 = (TextView) contentView.findViewById(R.id.tv_money);
                tvM2.setText(DeviceUtils.formatMoney(getArguments().getInt("money")) + "元");
                contentView.findViewById(R.id.btn).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (selectListener != null) {
                            selectListener.onSelect(1);
                        }
                        dismiss();
                    }
                });
                break;
            // This template stays cancelable and fires no listener; both buttons only dismiss.
            case 22:
                // 宝箱弹窗模板3
                ImageView ivPaint3 = (ImageView) contentView.findViewById(R.id.paint);
                TextView btn3 = (TextView) contentView.findViewById(R.id.btn);
                startPaintAnimation(btn3, ivPaint3);
                contentView.findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        dismiss();
                    }
                });
                TextView tvM3 = (TextView) contentView.findViewById(R.id.tv_money);
                tvM3.setText(DeviceUtils.formatMoney(getArguments().getInt("money")) + "元");
                contentView.findViewById(R.id.btn).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        dismiss();
                    }
                });
                break;
        }
    }

    //画笔动画
    private void startPaintAnimation(final View jumpView, final ImageView note) {
        // Positions are read inside a global layout callback because getLeft, getTop and getWidth
        // are still 0 before layout. The listener removes itself after its first call, so later
        // layout passes do not start extra animations.
        try {
            jumpView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] locations = new int[2];
                    jumpView.getLocationOnScreen(locations);
                    LogUtils.debug("x======:" + jumpView.getHeight() + "y:" + jumpView.getWidth());
                    LogUtils.debug("图片各个角Left：" + jumpView.getLeft() + "Right：" + jumpView.getRight() +
                            "Top：" + jumpView.getTop() + "Bottom：" + jumpView.getBottom());
                    // The quadratic control point equals the start point, so the path is a
                    // straight line along the button's top edge. It runs from half the note's
                    // width left of the button to the button's right edge; for left 100, top 40,
                    // note width 30 and button width 200, the note moves from (85, 40) to (300,
                    // 40).
                    Path path = new Path();
                    path.moveTo(jumpView.getLeft() - note.getWidth() / 2, jumpView.getTop());
                    path.quadTo(jumpView.getLeft() - note.getWidth() / 2,
                            jumpView.getTop(), jumpView.getLeft() + jumpView.getWidth(), jumpView.getTop());
                    AnimatorSet set = new AnimatorSet();
                    // Animates the note's x and y properties together along the path, in its
                    // parent's coordinates.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(note, "x", "y", path);
                    // Each pass lasts 1500 ms and is repeated 1000 more times, giving 1001 passes,
                    // or roughly 25 minutes in total.
                    animator.setRepeatCount(1000);
                    set.playTogether(animator);
                    set.setDuration(1500);
                    set.start();
                    jumpView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }catch (Exception e){
            // Reached only if registering the listener throws; exceptions raised later inside
            // onGlobalLayout are not caught here.
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =super.onCreateDialog(savedInstanceState);
        // Centers the window by changing gravity on the attributes object of the dialog that the
        // base class built.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }
}
