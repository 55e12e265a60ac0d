// Stands in for the live-chat SDK's (Mobilisten) stored content-provider info entity.
package model

/** The SDK's content-provider info, as JSON. */
class ProviderInfoEntity(val json: String)
