// Stands in for the live-chat SDK's (Mobilisten) conversations API client (nothing of it is called yet).
package app.remote

class ConversationsRemoteDataSource
