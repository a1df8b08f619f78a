/*
 * Does decimal arithmetic through BigDecimal and returns Double results. String overloads return
 * 0.0 when either operand contains "----", and other non-numeric text throws from
 * BigDecimal(String). Most Double inputs go through toString, so the printed decimal is used; the
 * Double multiplication and divisionRounding use the exact binary value instead.
 */
package com.elrovex.base_lib.util

import java.math.BigDecimal

/**
 * Double精度工具类
 */
object DoubleUtil {

    fun add(a: String, b: String): Double {
        if (a.contains("----") || b.contains("----")) {
            return 0.0
        }
        return BigDecimal(a).add(BigDecimal(b)).toDouble()
    }

    fun subtraction(a: Double, b: Double, scale: Int = 2): Double {
        // Example: subtraction(0.3, 0.1) computes 0.2 exactly, then rounds to 0.20, giving 0.2.
        return BigDecimal(a.toString()).subtract(BigDecimal(b.toString())).setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    fun subtraction(a: String, b: String, scale: Int = 2): Double {
        if (a.contains("----") || b.contains("----")) {
            return 0.0
        }
        return BigDecimal(a).subtract(BigDecimal(b)).toDouble()
    }

    fun multiplication(a: String, b: String): Double {
        if (a.contains("----") || b.contains("----")) {
            return 0.0
        }
        return BigDecimal(a).multiply(BigDecimal(b)).toDouble()
    }

    fun multiplication(a: BigDecimal, b: BigDecimal): Double {
        return a.multiply(b).toDouble()
    }

    fun multiplication(a: Double, b: Double): Double {
        return BigDecimal(a).multiply(BigDecimal(b)).toDouble()
    }

    fun round(v: Double, scale: Int): Double {
        // Example: round(2.345, 2) gives 2.35, because half-up applies to the decimal text
        // "2.345".
        return BigDecimal(v.toString()).setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    fun division(a: String, b: String, scale: Int = 2): Double {
        if (a.contains("----") || b.contains("----")) {
            return 0.0
        }
        // A zero divisor returns 0.0 rather than letting divide throw.
        if (b.toDouble() == 0.0) {
            return 0.0
        }
        // Example: "10" / "3" at scale 2 gives 3.33.
        return BigDecimal(a).divide(BigDecimal(b), scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * 提供(相对)精确的除法运算。结果保留scale位小数，
     * 以后的数字四舍五入,舍入模式采用ROUND_HALF_UP
     */
    fun divisionRounding(a: Double, b:Double, scale: Int=2): Double {
        // Only a negative scale is rejected here; a zero divisor still throws from divide.
        if (scale < 0) {
            throw RuntimeException("精确度必须是正整数或零")
        }
        return BigDecimal(a).divide(BigDecimal(b), scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }
}
