// Stands in for the live-chat SDK's (Mobilisten) preference key names.
package util

import preferences.PreferenceKey

object KeyNames {
    /** The name the key is stored under in the SDK's preferences. */
    @JvmStatic
    fun getKey(key: PreferenceKey): String = when (key) {
        PreferenceKey.JwtAccessToken -> "jwt_access_token"
        PreferenceKey.JwtRefreshToken -> "jwt_refresh_token"
        PreferenceKey.KnowledgeBaseRecentlyViewedLimit -> "knowledge_base_recently_viewed_limit"
        PreferenceKey.LauncherVisibilityMode -> "launcher_visibility_mode"
        PreferenceKey.EnableDragDismissing -> "enable_drag_dismissing"
    }
}
