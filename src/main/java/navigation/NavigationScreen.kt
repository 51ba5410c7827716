/*
 * Joins BaseView and IbankUrlHandler into one screen type with no members.
 */
package navigation

import app.ibank.jump.IbankUrlHandler
import app.router.BaseView

interface NavigationScreen : BaseView, IbankUrlHandler
