package app.chat.di

/** Which end of a chat's message history a fetch reads or syncs. */
enum class FetchPosition {
    Top,
    Bottom,
    LoadMore,
    ScrollToMessage,
    Reconnection,
}
