/*
 * Android view for the alias intro screen. It shows a title built from the phone number and
 * exposes the button clicks that the presenter binds.
 */
package alias2

import android.widget.Button
import android.widget.TextView
import common.BaseView
import io.reactivex.Observable
import app.loading.ViewBindings
import app.loading.ViewClickObservable
import app.services.ResourceIds
import app.services.ViewIds

class AliasIntroView(private val phoneNumber: String,  private val backClicks: Observable<Unit>,) : BaseView(), AliasIntroInteractor {

    private val titleView: TextView by ViewBindings.bindView(
        this, ViewIds.title
    )

    private val cancelButton: Button by ViewBindings.bindView(
        this, ViewIds.cancelButton
    )

    private val actionButton: Button by ViewBindings.bindView(
        this, ViewIds.actionButton
    )

    /**
     * Fills the title resource's placeholder with the phone number given at construction.
     */
    override fun onInit() {
        titleView.setText(requireContext().getString(
            ResourceIds.titleWithPhoneNumber, phoneNumber
        ))
    }

    /**
     * Every call throws NotImplementedError, since AliasIntroViewState has nothing this view
     * displays.
     */
    override fun render(viewState: AliasIntroViewState): Nothing {
        throw NotImplementedError("No state to render")
    }

    /**
     * Cancel clicks include the back clicks passed in at construction, so a back press reaches the
     * presenter the same way as a cancel button tap.
     */
    override fun observeCancelClicks(): Observable<Unit> = backClicks.mergeWith(ViewClickObservable(cancelButton))
    override fun observeActionClicks(): Observable<Unit> = ViewClickObservable(actionButton)
}
