package events

/** What app.login.HomeEventDispatch dispatches on HomeViewModel: the session bootstrap and the home loaders. */
interface HomeEvent
