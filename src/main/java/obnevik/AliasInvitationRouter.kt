/*
 * Routes the alias invitation flow and implements AliasInvitationMessageView by opening a text
 * share sheet. showMessage runs its work inside an activity through ActivityExecutor. It formats
 * the share text from the name and url with a string resource, then passes the text and title to
 * ExternalIntents.shareText.
 */
package obnevik

import android.app.Application
import app.cydetix.AliasInvitationMessageView
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.device2.ActivityExecutor
import app.common2.ExternalIntents
import app.router.RouterInteractor
import transfer.R

class AliasInvitationRouter(
    private val activityManager: ActivityExecutor,
    private val context: Application,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), AliasInvitationMessageView {

    override fun showMessage(name: String, url: String) {
        activityManager.executeFunctionInActivity {
            val text = context.getString(R.string.alias_payment_promotion_share_text, name, url)
            val title = context.getString(R.string.alias_payment_promotion_share_title)
            
            ExternalIntents.shareText(this, text, title)
        }
    }
}
