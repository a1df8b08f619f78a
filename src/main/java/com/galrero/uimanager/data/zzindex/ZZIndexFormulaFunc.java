/*
 * Indicator helpers that work on series indexed by period, oldest first. Each array function
 * returns a new array the same length as its main input and fills positions whose lookback window
 * does not reach back far enough with either the current value or 0. MA computes its averages
 * through division, which rounds with BigDecimal.
 */
package com.galrero.uimanager.data.zzindex;

import java.math.BigDecimal;

public class ZZIndexFormulaFunc
{
    /**
     * 引用若干周期前的数据
     *
     * @param args
     * @param b
     *            周期
     * @return double[]
     */
    public static double[] REF(double[] args, int b)
    {
        // Until b periods exist the current value is used. With b=2, [3,1,4,1,5] gives
        // [3,1,3,1,4], and b=0 gives a copy.
        int i, d, n = 0, c;
        c = args.length;
        double[] o = new double[c];
        for (i = 0; i < c; i++)
        {
            // 当前周期的动态引用周期数
            d = i;
            if (d >= b)
            {// 周期足够时引用b周期前的数据
                d = b;
            }
            else
            {// 周期不足时取当前数据
                d = 0;
            }
            n = i - d;
            o[i] = args[n];
        }
        return o;
    }

    /**
     * 引用若干周期后的数据
     *
     * @param args
     * @param b
     *            周期
     * @return int[]
     */
    public static int[] REFX(int[] args, int b)
    {
        // Looks ahead b periods and fills the tail with 0: with b=2, [3,1,4,1,5] gives
        // [4,1,5,0,0].
        int i, d, c;
        c = args.length;
        int[] o = new int[c];
        for (i = 0; i < c; i++)
        {
            // 当前周期的动态引用周期数
            d = i + b;
            if (d < args.length)
                o[i] = args[d];
            else
                o[i] = 0;
        }
        return o;
    }

    /**
     * 引用若干周期前的数据
     *
     * @param args
     * @param b
     *            周期数组
     * @return double[]
     */
    public static double[] REF1(double[] args, int[] b)
    {
        // The offset is read per period from b, which must be at least as long as args. Where b[i]
        // exceeds i, the current value is used.
        int i, d, n = 0, c;
        c = args.length;
        double[] o = new double[c];
        for (i = 0; i < c; i++)
        {
            // 当前周期的动态引用周期数
            d = i;
            if (d >= b[i])
            {
                n = i - b[i];
                o[i] = args[n];
            }
            else
            {
                o[i] = args[i];
            }
        }
        return o;
    }

    /**
     * 引用若干周期前的数据
     *
     * @param args
     *            数组
     * @param b
     *            周期
     * @return int[]
     */
    public static int[] REFINT(int[] args, int b)
    {
        // Same rules as REF for int series.
        int i, d, n = 0, c;
        c = args.length;
        int[] o = new int[c];
        for (i = 0; i < c; i++)
        {
            // 当前周期的动态引用周期数
            d = i;
            if (d >= b)
            {// 周期足够时引用b周期前的数据
                d = b;
            }
            else
            {// 周期不足时取当前数据
                d = 0;
            }
            n = i - d;
            o[i] = args[n];
        }
        return o;
    }

    /**
     * 求周期内最大值
     *
     * @param args
     * @return double[]
     */
    public static double[] HHV(double[] args, int b)
    {
        int i, n, c;
        c = args.length;
        double[] o = new double[c];
        // Positions below b stay 0, so a b equal to or larger than the length gives all zeros, and
        // b=0 also gives zeros because the window loop never runs.
        if (b > args.length)
        {
            b = args.length;// 如果大引用周期等于参数个数
        }
        for (i = 0; i < c; i++)
        {
            // The window's newest value seeds the maximum, so an all-negative window gives its
            // largest value. With b=2, [3,1,4,1,5] gives [0,0,4,4,5].
            if (i >= b)
            {
                for (n = i; n > i - b; n--)
                {
                    if (n == i || o[i] < args[n])
                    {
                        o[i] = args[n];
                    }
                }
            }
            else
            {
                o[i] = 0;
            }
        }
        return o;
    }

    /**
     * 最小值
     *
     * @param args
     * @return double[]
     */
    public static double[] LLV(double[] args, int b)
    {
        // Window and zero rules are the same as in HHV.
        int i, n, c;
        c = args.length;
        double[] o = new double[c];
        if (b > args.length)
        {
            b = args.length;// 如果大引用周期等于参数个数
        }
        for (i = 0; i < args.length; i++)
        {
            if (i >= b)
            {
                for (n = i; n > i - b; n--)
                {
                    // The window's newest value seeds the minimum, so a 0 in the window stays
                    // the minimum. With b=2, [3,1,4,1,5] gives [0,0,1,1,1].
                    if (n == i)
                    {
                        o[i] = args[n];
                    }
                    else if (o[i] > args[n])
                    {
                        o[i] = args[n];
                    }
                }
            }
            else
            {
                o[i] = 0;
            }
        }
        return o;
    }

    /**
     * 统计距离上一次x1等于x2args且x2等于x3args的周期数
     *
     * @param x1
     * @param x2
     * @param x2args
     *            x1的目标值
     * @param x3args
     *            x2的目标值
     * @return int[]
     */
    public static int[] BARSLAST(int[] x1, int[] x2, int x2args, int x3args)
    {
        // Each position scans back to the nearest period where both series match their targets.
        // The result is 0 both when there is no match and when the match is the current period.
        // With targets 1,1, x1=[1,0,0] and x2=[1,0,0] give [0,1,2]. x2 must be at least as long as
        // x1.
        int i, n, count;
        count = x1.length;
        int[] re = new int[count];
        for (i = 0; i < count; i++)
        {
            for (n = i; n >= 0; n--)
            {
                if (x1[n] == x2args && x2[n] == x3args)
                {
                    re[i] = i - n;
                    break;
                }
                else
                {
                    re[i] = 0;
                }
            }
        }
        return re;
    }

    /**
     * Finds the most recent up bar (close above open) that directly follows a down bar, counting
     * that bar as 1. close=[1,3,3] with open=[2,2,2] gives [0,1,2]. Index 0 is never tested, zero
     * prices are passed over, and no such bar gives 0.
     */
    public static int[] BARSLAST_CROSS(double[] close, double[] open)
    {
        int i, n, count;
        count = close.length;
        int[] re = new int[count];
        for (i = 0; i < count; i++)
        {
            for (n = i; n > 0; n--)
            {
                if (close[n] == 0 || open[n] == 0)
                {
                    re[i] = 0;
                }
                else if (close[n] > open[n])
                {
                    int k = n - 1;
                    if (k < close.length && k < open.length)
                    {
                        if (close[k] < open[k])
                        {
                            re[i] = i - n + 1;
                            break;
                        }
                    }
                }
            }
        }
        return re;
    }

    /**
     * ALTFILTER过滤（同向信号执行第一个）
     *
     * @param dirs
     *            多空标志
     * @param duo
     *            多信号代号
     * @param kong
     *            空信号代号
     */
    public static int[] ALTFILTER(int[] dirs, int duo, int kong)
    {
        // Marks 1 where a duo or kong value differs from the value just before it, and 0
        // elsewhere. With duo=1 and kong=-1, [1,1,-1,-1,1] gives [0,0,1,0,1]. A signal after a 0
        // also counts, so [0,1] gives [0,1].
        int[] res = new int[dirs.length];
        for (int i = 0; i < dirs.length; i++)
        {
            if (dirs[i] == duo || dirs[i] == kong)
            {
                if (i > 0)
                {
                    if (dirs[i] == dirs[i - 1])
                    {
                        res[i] = 0;
                    }
                    else
                    {
                        res[i] = 1;
                    }
                }
                else
                {
                    res[i] = 0;
                }
            }
        }
        return res;
    }

    /**
     * Averages the last day values, or all values so far while fewer exist. With day=3,
     * [3,1,4,1,5] gives [3,2,2.6667,2,3.3333]. With day=0 every result is 0, because division
     * returns 0 for a zero divisor.
     */
    public static double[] MA(double[] data, int day)
    {
        double[] r = new double[data.length];

        for (int i = 0; i < data.length; i++)
        {
            // 从i-day开始
            int n = i - day;
            double reval = 0d;
            if (n >= 0)
            {
                for (int m = i; m > n; m--)
                {
                    reval += data[m];
                }
                // BigDecimal accepts the exponent form Double.toString may produce, such as
                // "1.0E10".
                reval = division(reval + "", day + "");
            }
            else
            {
                for (int m = 0; m <= i; m++)
                {
                    reval += data[m];
                }
                reval = division(reval + "", (i + 1) + "");
            }
            r[i] = reval;
        }
        return r;
    }

    /**
     * Gives the same value as the array form at position i. i must be a valid index of data.
     */
    public static double MA(double[] data, int i, int day)
    {
        int n = i - day;
        double reval = 0d;
        if (n >= 0)
        {
            for (int m = i; m > n; m--)
            {
                reval += data[m];
            }
            reval = division(reval + "", day + "");
        }
        else
        {
            for (int m = 0; m <= i; m++)
            {
                reval += data[m];
            }
            reval = division(reval + "", (i + 1) + "");
        }
        return reval;
    }

    /**
     * @Title: division
     * @Description: 两数相除
     * @param v1
     *            被除数
     * @param v2
     *            除数
     * @return 商
     */
    private static double division(String v1, String v2)
    {
        // Returns 0 when the divisor cannot be parsed or is zero. Otherwise the quotient is
        // rounded half-up to 4 decimals, so 8/3 gives 2.6667.
        double rev = 0;
        double dv2;
        try
        {
            dv2 = Double.parseDouble(v2);
        }
        catch (Exception e)
        {
            return rev;
        }
        // 除数为0时退出函数
        if (dv2 == 0)
        {
            return rev;
        }
        BigDecimal bd1 = new BigDecimal(v1);
        BigDecimal bd2 = new BigDecimal(v2);
        BigDecimal bd3 = bd1.divide(bd2, 4, BigDecimal.ROUND_HALF_UP);
        rev = bd3.doubleValue();
        return rev;
    }

    /**
     * @Title: RANGE
     * @Description: 离上次发信后是否处于非连续信号状态(指当n值在BGG和END之间时,返回true)
     * @param n
     *            当前位置(周期数)
     * @param BGG
     *            上一个信号的位置(周期数)
     * @param END
     *            本次信号的位置(周期数)
     * @return true:处于BGG～END之间,false:没在范围内
     */
    public static boolean RANGE(int n, int BGG, int END)
    {
        // Both ends are excluded, so n equal to BGG or END gives false, and any BGG not below END
        // - 1 is always false.
        if (n > BGG && n < END)
            return true;
        else
            return false;
    }
}
