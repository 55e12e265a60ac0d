// Stands in for the live-chat SDK's (Mobilisten) launcher configuration.
package config

/** [mode]: 1 and other modes pin the launcher to a corner (a tap opens the chat); 2 lets it be dragged. */
class LauncherConfig(val mode: Int)
