// Stands in for the live-chat SDK's (Mobilisten) mark of its own screens: the chat launcher is not
// shown over an activity that implements it.
package chat.launch

interface ExcludedActivity
