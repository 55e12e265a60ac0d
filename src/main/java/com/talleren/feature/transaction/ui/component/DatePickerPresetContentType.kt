/*
 * Maps a list index to its element's content type through the supplied lambda.
 */
package com.talleren.feature.transaction.ui.component

class DatePickerPresetContentType(
    private val contentType: (Int) -> Any?,
    private val items: List<Int>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
