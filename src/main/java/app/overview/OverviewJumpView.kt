/*
 * Overview view that can also send url components to ibank.
 */
package app.overview

import app.ibank.jump.IbankUrlHandler
import app.router.BaseView

interface OverviewJumpView : BaseView, IbankUrlHandler
