/*
 * A selectable amount button that inflates its own layout; refresh pushes its checked and money
 * state onto the views. Each setter stores its value and then calls refresh, which restyles the
 * amount text and shows or hides the selected icon. Taps on the amount text go to a ClickListener
 * supplied through setData or setClick. A tap does not change checked itself; the listener has to
 * call setCheck.
 */
package com.valnevio.news.ui.withdraw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnevio.news.R;

public class WithdrawBtn extends RelativeLayout {

    private boolean checked = false;
    private boolean openInput = false;
    private TextView moneyText;
    private ImageView selectedIcon;
    private String money;

    public WithdrawBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout as children, so the findViewById
        // calls below can find its views.
        LayoutInflater.from(context).inflate(R.layout.withdraw_select_money_btn, this);
        moneyText = (TextView) findViewById(R.id.et_moeny);
        selectedIcon = (ImageView) findViewById(R.id.iv_selected);
    }

    /**
     * @param openInput 是否可以输入
     * @param check     是否选中
     * @param money     提现金额
     * @param listener  点击书否选中的回调
     */
    public void setData(boolean openInput, boolean check, String money, final ClickListener listener) {
        this.openInput = openInput;
        this.checked = check;
        this.money = money;
        // Replaces any listener set earlier, including one from setClick. With a null listener a
        // tap does nothing.
        this.moneyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSelected(WithdrawBtn.this);
            }
        });
        refresh();
    }

    public void setOpenInput(boolean openInput) {
        this.openInput = openInput;
        refresh();
    }

    public void setCheck(boolean checked) {
        this.checked = checked;
        refresh();
    }

    /**
     * Re-applies the look for the current checked value and rewrites the text from money,
     * overwriting whatever the text view shows at that moment.
     */
    public void refresh() {
        if (checked)
            setCheck();
        else
            setNotCheck();
    }

    public void setNotCheck() {
        this.checked = false;
        moneyText.setBackgroundResource(R.drawable.withdraw_item_btn);
        moneyText.setTextColor(getResources().getColor(R.color.withdraw_btn_money));
        moneyText.setText(money);
        selectedIcon.setVisibility(INVISIBLE);
    }

    public void setCheck() {
        this.checked = true;
        moneyText.setBackgroundResource(R.drawable.withdraw_item_btn_selected);
        moneyText.setTextColor(getResources().getColor(R.color.withdraw_btn_money_selected));
        moneyText.setText(money);
        selectedIcon.setVisibility(VISIBLE);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Reads the displayed text rather than the money field, so it returns whatever the view
     * currently shows.
     */
    public String getMoney() {
        return moneyText.getText().toString();
    }

    public void setMoney(String money) {
        this.money = money;
        refresh();
    }

    public boolean getOpenInput() {
        return openInput;
    }

    public void setClick(final ClickListener listener) {
        this.moneyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSelected(WithdrawBtn.this);
            }
        });
    }

    public interface ClickListener {
        void onSelected(WithdrawBtn item);
    }
}
