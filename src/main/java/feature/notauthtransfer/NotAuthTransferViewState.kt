/*
 * View state holding only an optional fatal error, which is null by default.
 */
package feature.notauthtransfer

data class NotAuthTransferViewState(val fatalError: Throwable? = null)
