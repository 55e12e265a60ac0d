package com.talleren.common.utils

/**
 * Game tabs that callers name; gameRoute is the tab's index in defaultGameCategoryList
 * ("ALL" = 0, "Hot Games" = 2).
 */
enum class GameKind(val gameRoute: Int) {
    GAMES(0),
    HOT(2),
}
