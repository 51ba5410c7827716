/*
 * Declares one no-argument onCompleted callback for implementers to receive.
 */
package app.factory.transfer

interface TransferFlowCompletionListener {
  fun onCompleted()
}
