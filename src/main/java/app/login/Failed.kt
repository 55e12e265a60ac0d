/*
 * HistoryFilterState case whose only property is the error message text.
 */
package app.login

data class Failed(val errorMessage: String) : HistoryFilterState()
