/*
 * Formats Double amounts as US-style money text with comma grouping and two decimals. formatMoney
 * splits the formatted text at the decimal point so the integer part and the cents can use
 * different font sizes.
 */
package com.talleren.designsystem.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.sp
import android.annotation.SuppressLint
import androidx.compose.ui.unit.TextUnit
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Example: 1234.5 becomes "1234.50", then "1,234.50", and is drawn as "1,234" at textSize plus
 * ".50" at parentTextSize; 1234.0 drops its ".00" and shows only "1,234".
 */
@SuppressLint("DefaultLocale")
fun Double.formatMoney(
    textSize: TextUnit = 14.sp,
    parentTextSize: TextUnit = 6.sp,
): AnnotatedString {
    // Locale.US keeps the point as the decimal separator, which the split below relies on.
    val money = String.format(Locale.US, "%.2f", this)
    val numberFormat = money.toFormattedNumber()
    val splitMoneyNumber = numberFormat
        .split(".")
    val bigMoney = splitMoneyNumber[0]
    val smlMoney = if (splitMoneyNumber.size > 1) {
        ".${splitMoneyNumber[1]}"
    } else {
        ""
    }

    val builder = AnnotatedString.Builder()
    val bigStyleIndex = builder.pushStyle(
        SpanStyle(
            fontSize = textSize,
            fontFamily = arialBoldFont
        )
    )
    try {
        builder.append(bigMoney)
    } finally {
        builder.pop(bigStyleIndex)
    }
    if (smlMoney != ".00") {
        val smlStyleIndex = builder.pushStyle(
            SpanStyle(
                fontSize = parentTextSize,
                fontFamily = arialBoldFont
            )
        )
        try {
            builder.append(smlMoney)
        } finally {
            builder.pop(smlStyleIndex)
        }
    }
    return builder.toAnnotatedString()
}

@SuppressLint("DefaultLocale")
fun Double.getTwoDecimal(): String {
    // Example: 2.5 formats as "2.50" and returns "50".
    val money = String.format(Locale.US, "%.2f", this)
    return money.substringAfter(".")
}

/**
 * Non-numeric input comes back unchanged. With onlyZeroDecimal set, whole numbers lose their
 * decimals ("1000" gives "1,000"); otherwise two decimals are kept ("1000" gives "1,000.00").
 */
fun String.toFormattedNumber(onlyZeroDecimal: Boolean = false): String {
    val number = toDoubleOrNull() ?: return this
    val isWholeNumber = number % 1 == 0.0
    val formatter = if (onlyZeroDecimal && isWholeNumber) {
        DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US))
    } else {
        DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US))
    }
    return formatter.format(number)
}
