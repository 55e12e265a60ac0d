// Stands in for the live-chat SDK's (Mobilisten) SalesIQAuth: how a visitor proves who they are.
package models

abstract class SalesIQAuth
