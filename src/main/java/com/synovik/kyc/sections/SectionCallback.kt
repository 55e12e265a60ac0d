/*
 * Wraps a listener and an optional second listener into one function of Any, with kind choosing
 * how the input is handled.
 */
package com.synovik.kyc.sections

import com.synovik.kyc.model.IDType

class SectionCallback(
    val kind: Int,
    val optionalListener: ((Any) -> Any)?,
    val listener: (data: Any) -> Any
) : (Any) -> Any {
    override fun invoke(input: Any): Any {
        return when(kind){
            0->{
                // When kind is 0, the input must be an IDType; any other input throws
                // ClassCastException here.
                val it = input as IDType
                chooseIdType(optionalListener,listener, it)
            }
            else -> {
                // Other kinds call the optional listener first, if there is one, then the main
                // listener, and return Unit instead of its result.
                optionalListener?.invoke(input)
                listener(input)
                Unit
            }
        }
    }
}
