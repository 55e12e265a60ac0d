package utils

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A Tongits match time in epoch seconds as Manila time, e.g. "Mar 05, 09:00 PM" (the cards' register and start times). */
fun formatTime(epochSeconds: Long): String =
    Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.of("Asia/Manila"))
        .format(DateTimeFormatter.ofPattern("MMM dd, hh:mm a", Locale.ENGLISH))
