/*
 * Provides a fixed list of sample games for display, all using the same drawable, ic_game.
 */
@file:JvmName("GameKt")

package com.talleren.ui.model

import com.talleren.ui.R

/**
 * Six names repeat four times in the same order, giving 24 entries. Game is a data class, so
 * repeated entries are equal; for example, index 0 equals index 6. Lookups or keys based on value
 * equality cannot tell these entries apart.
 */
val mockGames = listOf(
    Game("Tongits Plus", R.drawable.ic_game),
    Game("Pusoy Plus", R.drawable.ic_game),
    Game("Texas", R.drawable.ic_game),
    Game("Super Gems 2", R.drawable.ic_game),
    Game("Lucky 9 Plus", R.drawable.ic_game),
    Game("Mines Jackpot", R.drawable.ic_game),
    Game("Tongits Plus", R.drawable.ic_game),
    Game("Pusoy Plus", R.drawable.ic_game),
    Game("Texas", R.drawable.ic_game),
    Game("Super Gems 2", R.drawable.ic_game),
    Game("Lucky 9 Plus", R.drawable.ic_game),
    Game("Mines Jackpot", R.drawable.ic_game),
    Game("Tongits Plus", R.drawable.ic_game),
    Game("Pusoy Plus", R.drawable.ic_game),
    Game("Texas", R.drawable.ic_game),
    Game("Super Gems 2", R.drawable.ic_game),
    Game("Lucky 9 Plus", R.drawable.ic_game),
    Game("Mines Jackpot", R.drawable.ic_game),
    Game("Tongits Plus", R.drawable.ic_game),
    Game("Pusoy Plus", R.drawable.ic_game),
    Game("Texas", R.drawable.ic_game),
    Game("Super Gems 2", R.drawable.ic_game),
    Game("Lucky 9 Plus", R.drawable.ic_game),
    Game("Mines Jackpot", R.drawable.ic_game)
)
