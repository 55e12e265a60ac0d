package app.chat.di

import app.messages.MessageRepository
import app.result.Result
import actions.MessageAction
import utils.JsonParser
import app.config.ConfigStore

/**
 * Determines whether certain [MessageAction]s are allowed in the current chat configuration.
 * Edit and delete permissions are read from the stored configuration and cached in memory.
 * <p>
 * Supported Actions: - Read: Controlled by the stored configuration - Edit: Controlled by config
 * (visitor edit permission) - Delete: Controlled by config (visitor delete permission) - Reply:
 * Controlled by system property
 */
class MessageActionPermissions(
    
    private val messagesRepository: MessageRepository
) {
    /**
     * Checks if the given [MessageAction] is allowed based on current configuration.
     *
     * @param messageAction The action to check (e.g., Edit, Delete)
     * @return This class cannot fail, returns success with boolean result
     */
    fun isActionAllowed(messageAction: MessageAction): Result<Boolean> {
        // Starts as true, so any action not matched below is allowed.
        var isAllowed = true

        when (messageAction) {
            MessageAction.Edit -> {
                val cache = ConfigStore.messageActionCache
                // A cached value wins, so changes to the stored config are not read again while it
                // is set.
                if (cache.editAllowed != null) {
                    isAllowed = cache.editAllowed!!
                } else {
                    // Edit needs both message_actions.enabled and message_actions.visitor.edit to
                    // pass JsonParser.isTrue. A missing config or key gives null to isTrue.
                    isAllowed = JsonParser.isTrue(
                        ConfigStore.config?.get("message_actions")
                            ?.asJsonObject
                            ?.get("enabled")
                            ?.asBoolean
                    )
                        && JsonParser.isTrue(
                        ConfigStore.config?.get("message_actions")
                            ?.asJsonObject
                            ?.get("visitor")
                            ?.asJsonObject
                            ?.get("edit")
                            ?.asBoolean
                    )
                    // Caches the computed value so later calls skip the config lookup.
                    cache.editAllowed = isAllowed
                }
            }

            MessageAction.Delete -> {
                val cache = ConfigStore.messageActionCache
                // A cached value wins, so changes to the stored config are not read again while it
                // is set.
                if (cache.deleteAllowed != null) {
                    isAllowed = cache.deleteAllowed!!
                } else {
                    // Delete needs both message_actions.enabled and message_actions.visitor.delete
                    // to pass JsonParser.isTrue.
                    isAllowed = JsonParser.isTrue(
                        ConfigStore.config?.get("message_actions")
                            ?.asJsonObject
                            ?.get("enabled")
                            ?.asBoolean
                    )
                        && JsonParser.isTrue(
                        ConfigStore.config?.get("message_actions")
                            ?.asJsonObject
                            ?.get("visitor")
                            ?.asJsonObject
                            ?.get("delete")
                            ?.asBoolean
                    )
                    // Caches the computed value so later calls skip the config lookup.
                    cache.deleteAllowed = isAllowed
                }
            }

            MessageAction.Read -> isAllowed = ConfigStore.readAllowed

            MessageAction.Reply -> {
                // If the property is unset, reply is enabled. Any value other than exactly "true"
                // disables it, so "TRUE" does too.
                val value = System.getProperty("is_mobilisten_reply_enabled", "true")
                isAllowed = "true" == value
            }

            else -> {}
        }

        // Always a success result, and only the boolean varies.
        return Result(isAllowed)
    }
}
