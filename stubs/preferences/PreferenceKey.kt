// Stands in for the live-chat SDK's (Mobilisten) preference keys.
package preferences

enum class PreferenceKey {
    JwtAccessToken,
    JwtRefreshToken,
    KnowledgeBaseRecentlyViewedLimit,
    /** The name of the launcher's visibility mode (com.zoho.salesiqembed.b_2). */
    LauncherVisibilityMode,
    /** Whether the launcher can be dragged onto a target to dismiss it. */
    EnableDragDismissing,
}
