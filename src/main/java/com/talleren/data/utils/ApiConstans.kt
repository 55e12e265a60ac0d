/*
 * Holds reassignable English and Chinese texts for the forced-offline hint.
 */
package com.talleren.data.utils

object ApiConstans {
    var RELOGIN_HINT = "You have been forced offline due to long periods of inactivity"
    var RELOGIN_HINT_CHINESE = "强制下线"
}
