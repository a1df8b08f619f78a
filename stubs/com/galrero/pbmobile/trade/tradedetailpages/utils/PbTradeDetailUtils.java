// Stands in for the SDK's PbTradeDetailUtils: position arithmetic (floating gain, price gap, gain ratio,
// rounding) on decimal strings, and hiding the system keyboard for the SDK's own keyboards.
package com.galrero.pbmobile.trade.tradedetailpages.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PbTradeDetailUtils {
    /** Gain ratio in percent: price gap / cost, e.g. ("5", "100") → "5.00%"; "----" when it cannot be computed. */
    public static String calFYBL(String yingLiJiaCha, String cost) {
        try {
            BigDecimal costValue = new BigDecimal(cost);
            if (costValue.signum() == 0) return "----";
            return new BigDecimal(yingLiJiaCha).multiply(BigDecimal.valueOf(100)).divide(costValue, 2, RoundingMode.HALF_UP).toPlainString() + "%";
        } catch (Exception e) {
            return "----";
        }
    }

    /** (now − cost) × multiplier × quantity for a long position, (cost − now) × … for a short one. */
    public static String calFloatingGain(boolean isBuy, String nowPrice, String cost, String multiplier, String quantity) {
        try {
            return calGap(isBuy, nowPrice, cost).multiply(new BigDecimal(multiplier)).multiply(new BigDecimal(quantity)).toPlainString();
        } catch (Exception e) {
            return "----";
        }
    }

    public static String calYingLiJiaCha(boolean isBuy, String nowPrice, String cost) {
        try {
            return calGap(isBuy, nowPrice, cost).toPlainString();
        } catch (Exception e) {
            return "----";
        }
    }

    private static BigDecimal calGap(boolean isBuy, String nowPrice, String cost) {
        BigDecimal now = new BigDecimal(nowPrice), costValue = new BigDecimal(cost);
        return isBuy ? now.subtract(costValue) : costValue.subtract(now);
    }

    /** Rounds a decimal string to the given digits; a text that is no number comes back unchanged. */
    public static String formatWithDigits(String value, int digits) {
        try {
            return new BigDecimal(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return value;
        }
    }

    public static CharSequence roundDecimal(String value) { return formatWithDigits(value, 2); }

    public static void hideSoftInputMethod(EditText editText, Activity activity) {
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
