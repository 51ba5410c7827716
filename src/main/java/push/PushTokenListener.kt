/*
 * Callback invoked with a push token string.
 */
package push

fun interface PushTokenListener {
    fun onToken(token: String)
}
