/*
 * Callback that receives a push message's data map along with an optional source string.
 */
package push

fun interface PushDataListener {
    fun onPushData(source: String?, data: Map<String, String>)
}
