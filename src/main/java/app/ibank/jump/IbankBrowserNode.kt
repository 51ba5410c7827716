/*
 * View contract that opens an ibank url, optionally forcing a browser.
 */
package app.ibank.jump

import app.router.BaseView

interface IbankBrowserNode : BaseView {

    fun openIbank(url: String, forceBrowser: Boolean)
}
