/*
 * Preset ranges whose daysBefore is one less than the day count in displayName, e.g. 2 for "3
 * Days".
 */
package com.talleren.feature.transaction.enums

enum class DatePresetRange(val daysBefore: Int, val displayName: String){
    THREE_DAYS(2, "3 Days"),
    SEVEN_DAYS(6, "7 Days"),
    THIRTY_DAYS(29, "30 Days")
}
