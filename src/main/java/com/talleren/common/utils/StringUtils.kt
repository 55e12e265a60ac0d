package com.talleren.common.utils

/** The string with every space character removed. */
fun String.removeSpaces(): String = replace(" ", "")
