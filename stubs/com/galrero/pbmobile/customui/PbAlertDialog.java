// Stands in for the SDK's PbAlertDialog: a chainable builder around a real Dialog built in code
// (title, message or order summary, positive/negative buttons that run the caller's listener and close).
package com.galrero.pbmobile.customui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PbAlertDialog {
    private final Context mContext;
    private Dialog mDialog;
    private TextView mTitle, mMsg, mInfo;
    private Button mPositive, mNegative;
    private String mJYLX;
    private String[] mOption;

    public PbAlertDialog(Context context) { mContext = context; }

    public PbAlertDialog builder() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 30, 40, 30);
        mTitle = new TextView(mContext);
        mTitle.setGravity(Gravity.CENTER);
        mMsg = new TextView(mContext);
        mInfo = new TextView(mContext);
        LinearLayout buttons = new LinearLayout(mContext);
        mNegative = new Button(mContext);
        mPositive = new Button(mContext);
        buttons.addView(mNegative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mPositive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(mTitle);
        root.addView(mMsg);
        root.addView(mInfo);
        root.addView(buttons);
        mDialog = new Dialog(mContext);
        mDialog.setContentView(root);
        clear();
        return this;
    }

    /** Empties the texts and hides the optional parts, so the builder can be filled again. */
    public void clear() {
        mTitle.setText("");
        mMsg.setText("");
        mMsg.setVisibility(View.GONE);
        mInfo.setText("");
        mInfo.setVisibility(View.GONE);
        mPositive.setVisibility(View.GONE);
        mNegative.setVisibility(View.GONE);
        mOption = null;
        mJYLX = null;
    }

    public PbAlertDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public PbAlertDialog setMsg(String msg) {
        mMsg.setText(msg);
        mMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public PbAlertDialog setOptionInfo(String name, String code, String price, String count, String extra) {
        mOption = new String[] { name, code, price, count, extra };
        showInfo();
        return this;
    }

    public PbAlertDialog setOptionJYLX(String jylx) {
        mJYLX = jylx;
        showInfo();
        return this;
    }

    private void showInfo() {
        StringBuilder sb = new StringBuilder();
        if (mOption != null) {
            sb.append("合约名称: ").append(mOption[0]).append("\n合约代码: ").append(mOption[1])
                    .append("\n委托价格: ").append(mOption[2]).append("\n委托数量: ").append(mOption[3]);
            if (mOption[4] != null) sb.append('\n').append(mOption[4]);
        }
        if (mJYLX != null) sb.append(sb.length() > 0 ? "\n" : "").append("交易类型: ").append(mJYLX);
        mInfo.setText(sb);
        mInfo.setVisibility(View.VISIBLE);
    }

    public PbAlertDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public PbAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public PbAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        bind(mPositive, text, listener);
        return this;
    }

    public PbAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        bind(mNegative, text, listener);
        return this;
    }

    private void bind(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            mDialog.dismiss();
        });
    }

    public void show() {
        if (mPositive.getVisibility() != View.VISIBLE && mNegative.getVisibility() != View.VISIBLE) {
            bind(mPositive, "确定", null);
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }
}
