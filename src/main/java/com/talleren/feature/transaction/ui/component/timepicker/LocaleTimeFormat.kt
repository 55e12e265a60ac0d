package com.talleren.feature.transaction.ui.component.timepicker

/**
 *  Locale language type
 */
enum class LocaleTimeFormat {
    /**
     * Selects which label TimePeriod.getLabel returns; each entry needs a matching branch there.
     */
    ENGLISH,
    CHINEESE,
}
