/*
 * Callback that receives the outcome of a signing attempt as a SignatureResult.
 */
package signature

interface SignatureCallback {

    fun onSignatureResult(result: SignatureResult)
}
