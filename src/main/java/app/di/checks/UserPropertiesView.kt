/*
 * Renders a toolbar, a text input and a RecyclerView of WalletPlatform items, and exposes their
 * events as Observables for the presenter. Input text is emitted on the IME send action and then
 * cleared. Taps on adapter items count as delete requests. Back comes from the injected stream
 * merged with toolbar navigation.
 */
package app.di.checks

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseView
import app.loading.bindView
import app.loading.menuItemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.editorActionEvents
import io.reactivex.Observable
import lv.belleto.mobile.R

class UserPropertiesView(
    private val backClicks: Observable<Unit>
) : BaseView(), UserPropertiesContract {
    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val userPropertyInput by bindView<EditText>(R.id.bleeding_edge_user_properties_input)
    private val userPropertiesList by bindView<RecyclerView>(R.id.bleeding_edge_user_properties_list)
    /**
     * A single adapter instance serves both rendering in accept and delete clicks in
     * observeDeletePropertyClicks.
     */
    private val propertiesAdapter = UserPropertyAdapter()

    override fun onViewCreated() {
        // The action_disable item that observeDisableClicks listens to comes from this menu.
        toolbar.inflateMenu(R.menu.menu_bleeding_edge_user_preference)
        userPropertiesList.apply {
            val context = viewContext
            val linearLayoutManager = LinearLayoutManager(context)
            layoutManager = linearLayoutManager
            addItemDecoration(DividerItemDecoration(context, linearLayoutManager.orientation))
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            adapter = propertiesAdapter
        }
    }

    override fun observeUserPropertyInputs(): Observable<String> {
        return userPropertyInput.editorActionEvents()
            .filter { it.actionId == EditorInfo.IME_ACTION_SEND }
            .map {
                // The text is read before the field is cleared, so the emitted value is what was
                // typed. An empty field still emits an empty string.
                userPropertyInput.text.toString().also {
                    userPropertyInput.text = null
                }
            }
    }

    override fun observeDisableClicks(): Observable<Unit> {
        return toolbar.menuItemClicks(R.id.action_disable)
    }

    override fun observeDeletePropertyClicks(): Observable<WalletPlatform> {
        return propertiesAdapter.observeClicks()
    }

    /**
     * A state with null data leaves the list as it is.
     */
    override fun accept(viewState: UserPropertiesViewState) {
        viewState.userPropertiesData?.let {
            propertiesAdapter.submitData(it)
        }
    }

    override fun observeBackClicks(): Observable<Unit> {
        return Observable.merge(
            backClicks,
            toolbar.navigationClicks()
        )
    }
}
