/*
 * Three header layouts as plain constants with no values or behaviour.
 */
package com.talleren.data.enums

enum class HeaderType {
    DEFAULT,
    ALL_GAME,
    ALL_GAME_TITLE
}
