// Stand-in for the SDK's string/number conversions: lenient parsing (bad text gives 0) and trimmed number text.
package com.galrero.commutils.strbuf;

public class PbSTD {
    public static String IntToString(int value) {
        return String.valueOf(value);
    }

    public static double StringToDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float StringToValue(String s) {
        return (float) StringToDouble(s);
    }

    public static int StringToInt(String s) {
        return (int) StringToDouble(s);
    }

    /** "1.500" → "1.5", "2.00" → "2". */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0) s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        return s;
    }
}
