/*
 * Android view for the empty cards screen shown without authentication: it binds its widgets by
 * id, fills them with fixed resources in setupViews, and hands login button clicks to the
 * presenter. It has no state to render.
 */
package factories.beta

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.common.BaseView
import app.factories.AppColors
import app.factories.AppStrings
import app.factories.DrawableRes
import app.factories.ViewIds
import app.loading.ViewClickObservable
import app.loading.bindView
import io.reactivex.Observable

class NotAuthenticatedEmptyCardsViewImpl : BaseView(), NotAuthenticatedEmptyCardsView {

    val rootLayout: View by bindView(ViewIds.rootEmptyNotAuthenticated)
    val toolbar: Toolbar by bindView(ViewIds.tbEmptyNotAuthenticated)
    val illustration: ImageView by bindView(ViewIds.ivrIllustrationNotAuthenticated)
    val title: TextView by bindView(ViewIds.cardEmptyLockedTitle)
    val message: TextView by bindView(ViewIds.cardEmptyLockedMessage)
    val loginBtn: Button by bindView(ViewIds.cardEmptyLockedLoginBtn)

    override fun setupViews() {
        rootLayout.setBackgroundResource(AppColors.background)

        toolbar.setTitle(AppStrings.toolbarTitle)

        illustration.setImageResource(DrawableRes.illustration)

        title.setText(AppStrings.title)
        message.setText(AppStrings.message)

        loginBtn.setText(AppStrings.loginButton)
    }

    /**
     * Throws for any view state; this holds only because the presenter binds a stream that drops
     * every click and never emits a state.
     */
    override fun accept(viewState: NotAuthenticatedEmptyCardsViewState) {
        throw IllegalStateException("No view state to render")
    }

    /**
     * Each call wraps loginBtn in a new ViewClickObservable, and each click arrives as a Unit
     * value.
     */
    override fun observeLoginClicks(): Observable<Unit> = ViewClickObservable(loginBtn)
}
