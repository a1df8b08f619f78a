// Stands in for the SDK's order-quantity keyboard: a PopupWindow built in code whose keys (digits, 00,
// delete, +/-, done and four quick-quantity keys) carry the R ids the caller's OnClickListener switches on.
package com.galrero.pbmobile.customui.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galrero.pbmobile.R;

public class PbTradeOrderCountKeyBoard extends PopupWindow {
    private static final int[] QUICK = { R.id.btn_count_first, R.id.btn_count_second, R.id.btn_count_third, R.id.btn_count_fourth };
    private static final int[] PARTS = { 4, 3, 2, 1 };
    private final String mType;
    private EditText mEdit;

    public PbTradeOrderCountKeyBoard(String type, Context context, View.OnClickListener listener, EditText edit) {
        super(context);
        mType = type;
        mEdit = edit;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.LTGRAY);
        root.addView(row(context, listener, R.id.btn_count_first, "1/4", R.id.btn_count_1, "1", R.id.btn_count_2, "2", R.id.btn_count_3, "3", R.id.btn_count_del, "删除"));
        root.addView(row(context, listener, R.id.btn_count_second, "1/3", R.id.btn_count_4, "4", R.id.btn_count_5, "5", R.id.btn_count_6, "6", R.id.btn_count_jia, "+"));
        root.addView(row(context, listener, R.id.btn_count_third, "1/2", R.id.btn_count_7, "7", R.id.btn_count_8, "8", R.id.btn_count_9, "9", R.id.btn_count_jian, "-"));
        root.addView(row(context, listener, R.id.btn_count_fourth, "全部", R.id.btn_count_00, "00", R.id.btn_count_0, "0", R.id.btn_count_wc, "完成"));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** One row of equal-width keys from (id, label) pairs; each key calls back the caller's listener. */
    static LinearLayout row(Context context, View.OnClickListener listener, Object... idText) {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < idText.length; i += 2) {
            Button key = new Button(context);
            key.setId((Integer) idText[i]);
            key.setText((String) idText[i + 1]);
            key.setAllCaps(false);
            key.setOnClickListener(listener);
            row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    public void ResetKeyboard(EditText edit, boolean reset) { mEdit = edit; }

    /** The quick keys give 1/4, 1/3, 1/2 and all of the maximum quantity max[0]. */
    public int getKeyboardOrderCount(int keyId, int[] max) {
        for (int i = 0; i < QUICK.length; i++) {
            if (QUICK[i] == keyId) return max[0] / PARTS[i];
        }
        return 0;
    }
}
