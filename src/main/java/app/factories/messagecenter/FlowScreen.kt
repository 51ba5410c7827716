/*
 * A view that also handles ibank URLs and adds no members of its own.
 */
package app.factories.messagecenter

import app.ibank.jump.IbankUrlHandler
import app.router.BaseView

interface FlowScreen : BaseView, IbankUrlHandler
