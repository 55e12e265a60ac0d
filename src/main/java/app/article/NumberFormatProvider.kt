/*
 * Builds a NumberFormat for the default locale as read at each call.
 */
package app.article

import java.text.NumberFormat
import java.util.Locale

val NumberFormatProvider: () -> NumberFormat = { NumberFormat.getInstance(Locale.getDefault()) }
