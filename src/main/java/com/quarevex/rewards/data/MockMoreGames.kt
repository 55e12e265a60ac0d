/*
 * Defines one fixed, positionally built GameData entry labelled for more games, shared by all
 * callers.
 */
package com.quarevex.rewards.data

import com.talleren.data.model.response.GameData

val moreGamesData = GameData(
    0, 0, 0,
    "Discover more games!",
    "more_games",
    "", "", "",
    null,
    "more",
    "",
    0L,
    0,
    -1,
    0, 0,
    "", "", "",
    "More Games",
    "\u66f4\u591a\u6e38\u620f",
    0,
    "", "", "", "", "",
    0, 0, 0,
    "", "",
    0,
    Integer.MAX_VALUE
)
