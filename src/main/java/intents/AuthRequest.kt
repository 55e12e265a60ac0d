package intents

/** What AuthenticationViewModel.handleIntent takes: the sign-in requests in app.login. */
abstract class AuthRequest
