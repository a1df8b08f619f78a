// Stand-in for the SDK's view/number helpers: dp conversion, text drawing, and quote fields of a
// PbStockRecord as display text (5 last, 24 change %, 32 change, 60/61 bid/ask volume, 70/71 limit
// up/down, 72/73 bid/ask, 308 expiry, 314-318 delta/gamma/theta/rho/vega by Black-Scholes).
package com.galrero.uimanager.data.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.galrero.hqunit.data.PbStockRecord;
import com.galrero.uimanager.data.theme.PbThemeManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PbViewTools {
    public static final String VIEW_DEFAULT_EMPTY_PRICE = "----";

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float dip2pxF(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static DisplayMetrics getScreenSize(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getFontHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /** Draws text in the box left..right (by the paint's alignment); centred in top..bottom, or from top when bottom <= top. */
    public static void DrawText(Canvas canvas, String text, int left, int right, int top, int bottom, Paint paint) {
        if (text == null) return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = paint.getTextAlign() == Paint.Align.RIGHT ? right
                : paint.getTextAlign() == Paint.Align.CENTER ? (left + right) / 2f : left;
        float y = bottom > top ? (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f : top - fm.ascent;
        canvas.drawText(text, x, y, paint);
    }

    /** Rounds a number given as text to dotLen decimals; text that is no number comes back as it is. */
    public static String getFromatDotlenPrice(String price, int dotLen) {
        try {
            return new BigDecimal(price.trim()).setScale(dotLen, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return price;
        }
    }

    /** Price one step up or down, with the step's decimals, never below min. */
    public static String getPriceByStep(String price, float step, boolean up, int min) {
        try {
            BigDecimal stepValue = new BigDecimal(Float.toString(step));
            BigDecimal value = new BigDecimal(price.trim());
            value = up ? value.add(stepValue) : value.subtract(stepValue);
            if (value.compareTo(BigDecimal.valueOf(min)) < 0) value = BigDecimal.valueOf(min);
            return value.setScale(Math.max(stepValue.stripTrailingZeros().scale(), 0), RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return price;
        }
    }

    /** Days from the first yyyyMMdd date (today when not a date) to the second. */
    public static int getDaysDruationFromToday(int fromDate, int toDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        try {
            Date to = format.parse(String.valueOf(toDate));
            Date from = fromDate > 19000000 ? format.parse(String.valueOf(fromDate)) : format.parse(format.format(new Date()));
            return (int) Math.round((to.getTime() - from.getTime()) / 86400000d);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getStrPriceByFieldNo(int fieldId, PbStockRecord rec) {
        return getStringByFieldID(rec, fieldId);
    }

    public static String getStringByFieldID(PbStockRecord rec, int fieldId) {
        return getStringByFieldID(rec, fieldId, null);
    }

    public static String getStringByFieldID(PbStockRecord rec, int fieldId, PbStockRecord underlying) {
        if (rec == null) return VIEW_DEFAULT_EMPTY_PRICE;
        PbStockRecord.HQRecord q = rec.HQRecord;
        double ref = ref(rec);
        switch (fieldId) {
            case 5: return price(rec, q.nLastPrice);
            case 24: return q.nLastPrice <= 0 || ref <= 0 ? VIEW_DEFAULT_EMPTY_PRICE
                    : String.format(Locale.US, "%+.2f%%", (q.nLastPrice - ref) * 100 / ref);
            case 32: return q.nLastPrice <= 0 || ref <= 0 ? VIEW_DEFAULT_EMPTY_PRICE
                    : (q.nLastPrice >= ref ? "+" : "") + fmt(rec, q.nLastPrice - ref);
            case 60: return String.valueOf(q.nBuyVolume);
            case 61: return String.valueOf(q.nSellVolume);
            case 70: return price(rec, q.nUpLimit);
            case 71: return price(rec, q.nDownLimit);
            case 72: return price(rec, q.nBuyPrice);
            case 73: return price(rec, q.nSellPrice);
            case 308: return rec.OptionRecord == null ? VIEW_DEFAULT_EMPTY_PRICE : String.valueOf(rec.OptionRecord.StrikeDate)
                    .replaceFirst("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3");
            case 314: case 315: case 316: case 317: case 318: return greek(rec, fieldId, underlying);
            default: return VIEW_DEFAULT_EMPTY_PRICE;
        }
    }

    /** Up colour above the reference price (last settle, else last close), down colour below. */
    public static int getColorByFieldID(PbStockRecord rec, int fieldId) {
        PbThemeManager theme = PbThemeManager.getInstance();
        double value = rec == null ? 0 : fieldId == 72 ? rec.HQRecord.nBuyPrice : fieldId == 73 ? rec.HQRecord.nSellPrice : rec.HQRecord.nLastPrice;
        double ref = rec == null ? 0 : ref(rec);
        if (value <= 0 || ref <= 0 || value == ref) return theme.getColorById("c_21_1");
        return theme.getColorById(value > ref ? "c_5_10" : "c_5_11");
    }

    private static double ref(PbStockRecord rec) {
        return rec.HQRecord.nLastClear > 0 ? rec.HQRecord.nLastClear : rec.HQRecord.nLastClose;
    }

    private static String price(PbStockRecord rec, double v) {
        return v <= 0 ? VIEW_DEFAULT_EMPTY_PRICE : fmt(rec, v);
    }

    private static String fmt(PbStockRecord rec, double v) {
        return BigDecimal.valueOf(v).setScale(rec.PriceDecimal, RoundingMode.HALF_UP).toPlainString();
    }

    private static double now(PbStockRecord record) {
        PbStockRecord.HQRecord q = record.HQRecord;
        return q.nLastPrice > 0 ? q.nLastPrice : q.nBuyPrice > 0 && q.nSellPrice > 0 ? (q.nBuyPrice + q.nSellPrice) / 2 : ref(record);
    }

    private static double cnd(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double d = 0.3989423 * Math.exp(-x * x / 2);
        double p = d * t * (0.3193815 + t * (-0.3565638 + t * (1.781478 + t * (-1.821256 + t * 1.330274))));
        return x > 0 ? 1 - p : p;
    }

    private static double bs(double s, double k, double t, double v, boolean call) {
        double d1 = (Math.log(s / k) + v * v * t / 2) / (v * Math.sqrt(t)), d2 = d1 - v * Math.sqrt(t);
        return call ? s * cnd(d1) - k * cnd(d2) : k * cnd(-d2) - s * cnd(-d1);
    }

    /** Greeks at the volatility implied by the option's price (rate 0). */
    private static String greek(PbStockRecord option, int id, PbStockRecord underlying) {
        if (option.OptionRecord == null || underlying == null) return VIEW_DEFAULT_EMPTY_PRICE;
        double s = now(underlying), k = option.OptionRecord.StrikePrice, c = now(option);
        double t = getDaysDruationFromToday(0, option.OptionRecord.StrikeDate) / 365d;
        if (s <= 0 || k <= 0 || c <= 0 || t <= 0) return VIEW_DEFAULT_EMPTY_PRICE;
        boolean call = option.OptionRecord.OptionCP != 'P';
        double lo = 1e-4, hi = 5;
        for (int i = 0; i < 60; i++) {
            double mid = (lo + hi) / 2;
            if (bs(s, k, t, mid, call) > c) hi = mid; else lo = mid;
        }
        double v = (lo + hi) / 2, sq = Math.sqrt(t), d1 = (Math.log(s / k) + v * v * t / 2) / (v * sq);
        double n = Math.exp(-d1 * d1 / 2) / Math.sqrt(2 * Math.PI), d2 = d1 - v * sq;
        double g = id == 314 ? (call ? cnd(d1) : cnd(d1) - 1)
                : id == 315 ? n / (s * v * sq)
                : id == 316 ? -s * n * v / (2 * sq) / 365
                : id == 317 ? (call ? k * t * cnd(d2) : -k * t * cnd(-d2)) / 100
                : s * n * sq / 100;
        return String.format(Locale.US, "%.4f", g);
    }
}
