/*
 * A PendingStateResult that holds one string value named data.
 */
package app.login

internal data class TongitsTipShow(val data: String) : PendingStateResult()
