// Stands in for the live-chat SDK's (Mobilisten) callback told how a visitor registration ended.
package listener

import results.Success

fun interface AuthCallback {
    fun onResult(result: Success<Boolean>)
}
