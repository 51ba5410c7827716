/*
 * Savings navigation contract: a view that also handles ibank URLs and can dismiss itself.
 */
package app.savings

import app.ibank.jump.IbankUrlHandler
import app.router.BaseView

interface SavingsRouter : BaseView, IbankUrlHandler {

    fun dismiss()
}
