package account.selection

import app.bottomsheet.BottomSheetBuilder
import app.common.ViewManager
import app.factories.core3.SelectedCustomer
import app.inject.bottomsheet.BottomSheetComponentImpl
import app.network2.ScreenComponent
import app.screen.ScreenState
import functional.util.Optional
import javax.inject.Provider

/**
 * The account selection ([ScreenComponent], AccountSelectionBuilder), written by hand in the form
 * that Dagger generates: AccountSelectionInteractorImpl loads the customer's account summaries and
 * its router (ScreenState) offers them in a bottom sheet; the chosen account, or the sheet's
 * dismissal, goes to the given callback.
 */
class AccountSelectionComponentImpl private constructor(
    parent: Parent,
    callback: AccountCallback,
    source: Optional<String>
) : ScreenComponent {

    private val interactor = AccountSelectionInteractorFactory.newInstance(
        parent.accountDataSource.get(), parent.selectedCustomer.get(), source, callback
    )

    override val state: ScreenState = ScreenState(
        BottomSheetBuilder(BottomSheetComponentImpl.Builder(parent.viewManager)), interactor, interactor,
        parent.viewManager.get()
    )

    /** What the selection takes: the accounts, the customer, the view manager. */
    class Parent(
        val accountDataSource: Provider<AccountDataSource>,
        val selectedCustomer: Provider<SelectedCustomer>,
        val viewManager: Provider<ViewManager>
    )

    class Builder(private val parent: Parent) : ScreenComponent.Builder {
        private var callback: AccountCallback? = null
        private var source: Optional<String>? = null

        override fun withConfig(callback: AccountCallback) = apply { this.callback = callback }

        override fun withSource(source: Optional<String>) = apply { this.source = source }

        override fun build(): ScreenComponent = AccountSelectionComponentImpl(
            parent, checkNotNull(callback) { "callback must be set" }, checkNotNull(source) { "source must be set" })
    }
}
