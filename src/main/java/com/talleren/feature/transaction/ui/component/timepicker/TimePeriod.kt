/*
 * Gives AM and PM a display label for each LocaleTimeFormat.
 */
package com.talleren.feature.transaction.ui.component.timepicker

/**
 *  7PM 、9AM
 */
enum class TimePeriod(
    private val englishLabel: String,
    private val chineeseLabel: String,
) {
    AM(
        englishLabel = "AM",
        chineeseLabel = "上午",
    ),
    PM(
        englishLabel = "PM",
        chineeseLabel = "下午",
    ),
    ;

    /**
     * The when has no else branch, so adding a LocaleTimeFormat constant stops compilation until a
     * branch is added here.
     */
    fun getLabel(localeTimeFormat: LocaleTimeFormat): String =
        when (localeTimeFormat) {
            LocaleTimeFormat.ENGLISH -> englishLabel
            LocaleTimeFormat.CHINEESE -> chineeseLabel
        }
}
