package com.talleren.feature.transaction.enums

/** Column heads of the Sunday-first calendar grid in the date picker. */
enum class DaysOfWeek(val abbreviation: String) {
    SUNDAY("Sun"),
    MONDAY("Mon"),
    TUESDAY("Tue"),
    WEDNESDAY("Wed"),
    THURSDAY("Thu"),
    FRIDAY("Fri"),
    SATURDAY("Sat")
}
