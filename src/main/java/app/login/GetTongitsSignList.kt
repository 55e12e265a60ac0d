/*
 * A TongitsIntentBase that carries listIds, a mutable ArrayList whose elements are untyped.
 */
package app.login

data class GetTongitsSignList(
    val listIds: kotlin.collections.ArrayList<Any>,
) : TongitsIntentBase()
