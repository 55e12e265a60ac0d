/*
 * Four screen-size categories; declaration order sets their ordinals, from SMALL to XLARGE.
 */
package com.talleren.designsystem.utils

enum class ScreenSizeCategory {
    SMALL,
    NORMAL,
    LARGE,
    XLARGE
}
