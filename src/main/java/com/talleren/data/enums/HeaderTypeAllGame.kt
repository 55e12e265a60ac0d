/*
 * Repeats HeaderType's first two constants and leaves out ALL_GAME_TITLE.
 */
package com.talleren.data.enums

enum class HeaderTypeAllGame {
    DEFAULT,
    ALL_GAME
}
