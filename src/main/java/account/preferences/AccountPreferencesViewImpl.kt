/*
 * Renders a settings item in the toolbar and feeds its clicks into a relay, which the presenter
 * reads as preferences-request clicks. The relay is created with the view, so the presenter can
 * subscribe before setupToolbar runs. A PublishRelay does not replay, so clicks sent before anyone
 * subscribes are not delivered.
 */
package account.preferences

import android.view.MenuItem
import app.common.BaseView
import app.loading.MenuItemClickObservable
import app.loading.bindClickDisposable
import app.loading.renderToolbarMenuItem
import app.resources.getSupportDrawable
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import overview.R

internal class AccountPreferencesViewImpl : BaseView(), AccountPreferencesAccessView {
    private val preferencesClickStream = PublishRelay.create<Unit>()

    override fun setupToolbar() {
        renderToolbarMenuItem(
            itemId = R.id.menu_account_preferences,
            order = 50,
            titleRes = R.string.account_preferences_title,
            renderBlock = { menuItem, toolbar ->
                menuItem.icon = toolbar.context.getSupportDrawable(R.drawable.ic_settings)
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                MenuItemClickObservable(menuItem, rootView())
                    .subscribe(preferencesClickStream)
                    .bindClickDisposable(toolbar)
            }
        )
    }

    override fun observePreferencesRequestClicks(): Observable<Unit> = preferencesClickStream

    /**
     * Any call throws, because this view has nothing to render. The presenter's click stream never
     * emits a state.
     */
    override fun accept(viewState: AccountPreferencesAccessViewState): Nothing =
        throw IllegalStateException("No view state to render")
}
