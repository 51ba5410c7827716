/*
 * Reports that an account operation finished, or failed with an error message.
 */
package account.selection

interface AccountCallback {
    fun onComplete()
    fun onError(error: String)
}
