/*
 * Underlines all of a TextView's text.
 */
package com.elrovex.base_lib.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.widget.TextView

object TextUtil {
    fun addUnderline(textView: TextView) {
        // Built from a plain string, so any existing spans are dropped.
        val spanText = SpannableString(textView.text.toString())
        spanText.setSpan(UnderlineSpan(), 0, spanText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = spanText
    }
}
