package app.login

/** Sign state (tongitsState) while a sign-up or a cancel is under way. */
data object LoadingStateTongits

/** Match-table state (tongitsMatchState) before the first match list arrives. */
data object TableInitial

/** Ranking state (tongitsRankingState) while the sign list is being loaded. */
data object SignListLoading

/** Sign state as the lobby starts, before anything is loaded. */
sealed interface TongitsCardsUIState {
    data object Empty : TongitsCardsUIState
}
