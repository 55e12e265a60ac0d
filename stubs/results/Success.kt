// Stands in for the live-chat SDK's (Mobilisten) callback result: a value, or the error that kept it.
package results

class Success<T>(val data: T?, val error: Empty? = null) {
    val isSuccess: Boolean
        get() = error == null

    companion object {
        @JvmStatic
        fun <T> error(error: Empty): Success<T> = Success(null, error)
    }
}
