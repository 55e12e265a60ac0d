/*
 * Two ticket kinds, BONUS_CREDITS and WAGER_REWARDS, with no attached values.
 */
package com.talleren.data.enums

enum class GameListTicketType {
    BONUS_CREDITS,
    WAGER_REWARDS
}
