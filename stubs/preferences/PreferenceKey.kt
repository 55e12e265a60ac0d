// Stands in for the live-chat SDK's (Mobilisten) preference keys.
package preferences

enum class PreferenceKey {
    JwtAccessToken,
    JwtRefreshToken,
    KnowledgeBaseRecentlyViewedLimit,
}
