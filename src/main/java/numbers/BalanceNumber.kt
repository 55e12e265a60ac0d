package numbers

/**
 * The plain number in a balance text ("₱ 1,234.50" gives "1234.50"); text without digits gives "0".
 */
fun String.toBalanceNumber(): String =
    filter { it.isDigit() || it == '.' || it == '-' }.ifEmpty { "0" }
