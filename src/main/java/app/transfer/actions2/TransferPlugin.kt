/*
 * A plugin view that handles ibank URLs, can reset, and shows or hides a banner.
 */
package app.transfer.actions2

import app.ibank.jump.IbankUrlHandler
import app.router.BaseView

interface TransferPlugin : BaseView, IbankUrlHandler {
  fun reset()

  fun showBanner()
  fun hideBanner()
}
