/*
 * Two account kinds, G_CASH or BANK, with no extra data.
 */
package com.talleren.data.enums

enum class AccountType{
    G_CASH,
    BANK
}
