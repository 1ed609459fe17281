/*
 * Marks every case-insensitive occurrence of a search string in a TextView's text with a colour
 * and bold style.
 */
package com.ixrevo.constants.extensions

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import java.util.Locale
import java.util.regex.Pattern

fun TextView.highlight(searchedText: String, color: Int = Color.RED) {
    val text = this.text.toString()
    // Lowercasing both sides with Locale.ROOT keeps matching independent of the device locale; no
    // match leaves the text untouched.
    if (!text.lowercase(Locale.ROOT).contains(searchedText.lowercase(Locale.ROOT))) {
        return
    }
    val spannable = Spannable.Factory.getInstance()
        .newSpannable(text)
    // quote makes characters such as '.' or '*' in searchedText match literally.
    val pattern = Pattern.compile(Pattern.quote(searchedText.lowercase(Locale.ROOT)))
    val matcher = pattern.matcher(text.lowercase(Locale.ROOT))
    while (matcher.find()) {
        spannable.setSpan(
            ForegroundColorSpan(color),
            matcher.start(),
            matcher.start() + searchedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            matcher.start(),
            matcher.start() + searchedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Replacing text with the spannable applies all spans at once.
    this.text = spannable

}
