package app.login

/** Cards state (tongitsState) while a sign-up or a cancel is under way. */
data object LoadingStateTongits

/** Match-table state (tongitsMatchState) before the first match list arrives. */
data object TableInitial

/** Auto-play state (tongitsRankingState) while the sign list is being loaded. */
data object TongitsStartup

/** Cards state as the lobby starts, before anything is loaded. */
sealed interface TongitsCardsUIState {
    data object Empty : TongitsCardsUIState
}
