/*
 * Describes a game category. Every field has a default, so the built-in list sets only the image
 * and the name.
 */
package com.talleren.ui.model

import androidx.annotation.DrawableRes

data class GameCategoryModel(
    @DrawableRes val categoryImage: Int = 0,
    val netSelectedImage: String = "",
    val netUnSelectedImage: String = "",
    val categoryName: String = "",
    val position: Int = 0
)
