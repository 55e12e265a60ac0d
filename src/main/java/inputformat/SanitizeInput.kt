package inputformat

/**
 * The phone-number text with everything but digits removed ("09 12-3" gives "09123").
 */
fun sanitizeInput(input: String): String = input.filter { it.isDigit() }
