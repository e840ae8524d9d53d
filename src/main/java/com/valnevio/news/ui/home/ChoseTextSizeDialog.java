/*
 * A bottom-anchored, cancelable dialog lets the user pick one of three text sizes, indexed 0
 * small, 1 standard and 2 big. The caller passes a listener and the current index through
 * setTextSizeListener before the dialog starts. onStart highlights that index. Tapping a size
 * re-highlights it and reports it at once, and the completion view reports the current index and
 * dismisses. selectedIndex stays -1 until selectTextSize has run once, and it gates every listener
 * call.
 */
package com.valnevio.news.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevio.news.R;
import com.evvanix.base.fragment.BaseDialogFragment;

public class ChoseTextSizeDialog extends BaseDialogFragment {
  @Bind(R.id.small) TextView small;
  @Bind(R.id.stand) TextView stand;
  @Bind(R.id.big) TextView big;
  private TextSizeListener listener;
  /**
   * While this holds -1, no size has been highlighted yet, and onViewClicked skips the listener.
   */
  private int selectedIndex = -1;
  /**
   * Current size index. selectTextSize treats any value other than 0 or 1 as big.
   */
  private int textSize;

  public ChoseTextSizeDialog() {
    setDialogWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  /**
   * Call this before onStart, which reads textSize. Without it textSize stays 0, so small is
   * highlighted.
   */
  public void setTextSizeListener(TextSizeListener listener, int currTextSize) {
    textSize = currTextSize;

    this.listener = listener;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.chose_text_size_dialog, container, false);

    // This sets small, stand and big. selectTextSize dereferences them, so it must run after this.
    ButterKnife.bind(this, view);

    return view;
  }

  @Override public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
    // requestFeature must run before the dialog's content is set.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    setCancelOnTouchOutside(true);
    setCancelable(true);

    // Anchors the dialog at the bottom of the screen.
    attributes.gravity = Gravity.BOTTOM;

    return dialog;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields through the binder's unbind.
    ButterKnife.unbind(this);
  }

  @Override public void onStart() {
    super.onStart();
    // Highlights the size given to setTextSizeListener, or the last one tapped if the dialog
    // restarts. It also sets selectedIndex, so later clicks reach the listener.
    selectTextSize(textSize);
  }

  @OnClick({ R.id.tv_complete, R.id.small, R.id.stand, R.id.big }) public void onViewClicked(
      View view) {
    // Example: tapping big highlights big, sets textSize to 2 and calls onTextSizeSelected(2, 2),
    // with the same value in both arguments. The dialog stays open.
    switch (view.getId()) {
      case R.id.small:
        selectTextSize(0);
        textSize = 0;
        if (listener != null && selectedIndex != -1) {
          listener.onTextSizeSelected(textSize, textSize);
        }
        break;
      case R.id.stand:
        selectTextSize(1);
        textSize = 1;
        if (listener != null && selectedIndex != -1) {
          listener.onTextSizeSelected(textSize, textSize);
        }
        break;
      case R.id.big:
        selectTextSize(2);
        textSize = 2;
        if (listener != null && selectedIndex != -1) {
          listener.onTextSizeSelected(textSize, textSize);
        }
        break;
      case R.id.tv_complete:
        // Reports the current textSize again before closing.
        if (listener != null && selectedIndex != -1) {
          listener.onTextSizeSelected(textSize, textSize);
        }
        dismiss();
        break;
      default:
        break;
    }
  }

  /**
   * Exactly one of the three views ends up selected. Any index other than 0 or 1, negatives
   * included, selects big.
   */
  private void selectTextSize(int index) {
    if (index == 0) {
      small.setSelected(true);
      stand.setSelected(false);
      big.setSelected(false);
    } else if (index == 1) {
      small.setSelected(false);
      stand.setSelected(true);
      big.setSelected(false);
    } else {
      small.setSelected(false);
      stand.setSelected(false);
      big.setSelected(true);
    }
    selectedIndex = index;
  }

  /**
   * onViewClicked passes the chosen index as both arguments.
   */
  public interface TextSizeListener {
    void onTextSizeSelected(int selected, int textSize);
  }
}
