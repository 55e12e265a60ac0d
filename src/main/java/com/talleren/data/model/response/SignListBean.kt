/*
 * Holds a list of ID strings, which starts empty when none is given.
 */
package com.talleren.data.model.response

data class SignListBean (
    val listIds: ArrayList<String> = arrayListOf(),
)
