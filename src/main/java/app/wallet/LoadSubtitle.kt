/*
 * Carries a URL as one kind of DepositResult, compared by value.
 */
package app.wallet

internal data class LoadSubtitle(val url: String) : DepositResult()
