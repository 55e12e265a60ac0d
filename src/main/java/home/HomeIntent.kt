package home

/**
 * What the home screens ask of HomeViewModel.handleIntent.
 */
sealed interface HomeIntent {
    /** Reloads the lobby: every game, the block layout, the GP banners and the providers. */
    data object Refresh : HomeIntent

    /** Reads again whether a user is signed in; the answer lands in homeState. */
    data object LoggedInState : HomeIntent

    data object LoadGames : HomeIntent

    data object LoadProviders : HomeIntent

    /** A sign-in has just succeeded: the login state is read again. */
    data object NewLogin : HomeIntent
}
