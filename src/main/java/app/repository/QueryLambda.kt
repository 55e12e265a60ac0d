/*
 * Produces query text. Id 0 turns a numeric status into a SQL STATUS filter clause, and any other
 * id returns the CharSequence held in a pair's second slot.
 */
package app.repository

class QueryLambda(private val id: Int) : (Any?) -> CharSequence {
  override fun invoke(value: Any?): CharSequence {
    return when (id) {
      0 -> {
        // Throws ClassCastException if value is not a Number, and truncates fractional numbers.
        val intValue = (value as Number).toInt()
        when (intValue) {
          // Rows with these statuses are also kept when they have a visitor id
          1,
          5 -> {
            // For status 5 this builds (STATUS != ? OR (STATUS == '5' AND VISITORID IS NOT NULL)),
            // leaving one ? placeholder for the caller to bind.
            val builder = StringBuilder(32)

            builder.append("(")
            builder.append("STATUS")
            builder.append(" != ? OR (")
            builder.append("STATUS")
            builder.append(" == '")
            builder.append(intValue)
            builder.append("' AND VISITORID IS NOT NULL))")
            builder.toString()
          }

          else -> {
            "STATUS" +
              " != ? "
          }
        }
      }
      else -> (value as Pair<*, *>).second as CharSequence
    }
  }

  companion object {
    val STATUS_FILTER = QueryLambda(0)

    val PAIR_TEXT = QueryLambda(1)
  }
}
