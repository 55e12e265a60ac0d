/*
 * Immutable value holding an icon Int, a name and a link.
 */
package com.talleren.designsystem.components

data class FollowMockList(val icon: Int, val name: String, val link: String)
