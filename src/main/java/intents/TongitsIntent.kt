package intents

/**
 * What the Tongits screens send to TongitsViewModel.handleIntent. Open, not sealed: the intents
 * (GetTongitsMatchList, TongitsSignUp, ...) live in app.login, some of them in Java.
 */
abstract class TongitsIntent
