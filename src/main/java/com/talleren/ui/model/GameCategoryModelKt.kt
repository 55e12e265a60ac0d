/*
 * Supplies the built-in list of seven game categories, each with a local drawable and a name.
 */
@file:JvmName("GameCategoryModelKt")

package com.talleren.ui.model

import com.talleren.ui.R

/**
 * This is a var, so the whole list can be replaced. The entries leave both image strings empty and
 * keep position 0, so every entry shares position 0.
 */
var defaultGameCategoryList =  listOf(
    GameCategoryModel(categoryImage = R.drawable.ic_category_all, categoryName = "ALL"),
    GameCategoryModel(categoryImage = R.drawable.ic_category_gz, categoryName = "GZ"),
    GameCategoryModel(categoryImage = R.drawable.ic_category_hot_game, categoryName = "Hot Games"),
    GameCategoryModel(categoryImage = R.drawable.ic_category_provider, categoryName = "Providers"),
    GameCategoryModel(categoryImage = R.drawable.ic_category_recent_game, categoryName = "Recent Games"),
    GameCategoryModel(categoryImage = R.drawable.ic_category_new_game, categoryName = "New Games"),
    GameCategoryModel(categoryImage = R.drawable.ic_category_favorite, categoryName = "Favorites"),
)
