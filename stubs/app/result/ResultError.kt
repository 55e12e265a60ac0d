// Stands in for the live-chat SDK's (Mobilisten) failed-read marker.
package app.result

class ResultError(val error: Throwable?)
