/*
 * Wraps a TransferPlugin as a (UrlComponents) -> Unit that forwards each call unchanged to
 * toIbank.
 */
package app.transfer.actions2

import app.domain.UrlComponents

class ToIbankFunctionReference(
  private val plugin: TransferPlugin
) : (UrlComponents) -> Unit {

  fun openIbank(urlComponents: UrlComponents) {
    plugin.toIbank(urlComponents)
  }

  override fun invoke(p1: UrlComponents) = openIbank(p1)
}
