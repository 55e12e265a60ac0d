/*
 * Distinguishes the two authentication flows, signing in and signing up.
 */
package com.talleren.ui.screen

enum class AuthType {
    SIGN_IN,
    SIGN_UP
}
