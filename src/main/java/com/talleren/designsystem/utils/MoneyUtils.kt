package com.talleren.designsystem.utils

import X0.I_2
import X0.e_2
import X0.h_2
import ab.a_2
import android.annotation.SuppressLint
import androidx.compose.ui.unit.TextUnit
import java.text.DecimalFormat
import kotlin.text.StringsKt

@SuppressLint("DefaultLocale")
fun Double.formatMoney(
    textSize: TextUnit = a_2.q(14),
    parentTextSize: TextUnit = a_2.q(6),
): h_2 {
    // Example: 1234.5 becomes "1234.50", then "1,234.50", then big "1,234" and small ".50".
    val money = String.format("%.2f", this)
    val numberFormat = money.toFormattedNumber()
    val splitMoneyNumber = numberFormat
        .split(".")
    val bigMoney = splitMoneyNumber[0]
    val smlMoney = if (splitMoneyNumber.size > 1) {
        ".${splitMoneyNumber[1]}"
    } else {
        ""
    }

    val builder = e_2()
    val bigStyleIndex = builder.f(
        I_2(
            fontSize = textSize,
            fontFamily = arialBoldFont
        )
    )
    // The finally block ends the style even if appending throws.
    try {
        builder.b(bigMoney)
    } finally {
        builder.d(bigStyleIndex)
    }
    // Whole amounts drop the fraction, so 1234.0 shows only "1,234".
    if (smlMoney != ".00") {
        val smlStyleIndex = builder.f(
            I_2(
                fontSize = parentTextSize,
                fontFamily = arialBoldFont
            )
        )
        try {
            builder.b(smlMoney)
        } finally {
            builder.d(smlStyleIndex)
        }
    }
    return builder.g()
}

@SuppressLint("DefaultLocale")
fun Double.getTwoDecimal(): String {
    val money = String.format("%.2f", this)
    return StringsKt.U(money, ".")
}

/**
 * Text that does not parse as a Double is returned unchanged. "1000" gives "1,000" only when
 * onlyZeroDecimal is set; otherwise it gives "1,000.00".
 */
fun String.toFormattedNumber(onlyZeroDecimal: Boolean = false): String {
    val number = toDoubleOrNull() ?: return this
    val isWholeNumber = number % 1 == 0.0
    val formatter = if (onlyZeroDecimal && isWholeNumber) {
        DecimalFormat("#,##0")
    } else {
        DecimalFormat("#,##0.00")
    }
    return formatter.format(number)
}
