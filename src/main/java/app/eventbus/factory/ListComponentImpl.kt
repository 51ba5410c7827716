package app.eventbus.factory

import app.accounts2.AccountListListener
import app.accounts2.MilaDorInteractorFactory
import app.architect.PresenterFactory
import app.cards.Card
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import app.milador.GooglePayCardSelectionPresenter
import app.milador.GooglePayCardSelectionRouter
import app.milador.GooglePayCardSelectionScreen
import app.milador.GooglePayCardSelectionView
import io.reactivex.Observable
import lv.belleto.mobile.R
import javax.inject.Provider

/**
 * The Google Pay card selection (ListComponent) as the generated code would make it: its
 * interactor (MilaDorInteractorImpl) offers the given cards and hands the chosen one or the
 * cancel to the listener; its presenter and view (GooglePayCardSelectionPresenter, GooglePayCardSelectionView on
 * view_google_pay_card_selection) show them as the cards list's pager. Each build makes a new one.
 */
class ListComponentImpl private constructor(
    cards: List<Card>,
    listener: AccountListListener,
    backClicks: Provider<out Observable<Unit>>,
    viewManager: Provider<ViewManager>
) : ListComponent {

    override val state: GooglePayCardSelectionRouter

    init {
        val interactor = MilaDorInteractorFactory.newInstance(cards, listener)
        val presenters = mapOf<Class<*>, PresenterFactory>(GooglePayCardSelectionScreen::class.java to GooglePayCardSelectionPresenter(interactor))
        val views = Provider<Set<ViewListener>> { setOf(GooglePayCardSelectionView(backClicks.get())) }
        state = GooglePayCardSelectionRouter(interactor,
            ViewDetails.WithView(layoutResId = R.layout.view_google_pay_card_selection, presenters = presenters, views = views),
            viewManager.get())
    }

    class Builder(
        private val backClicks: Provider<out Observable<Unit>>,
        private val viewManager: Provider<ViewManager>
    ) : ListComponent.Builder {
        private var cards: List<Card>? = null
        private var listener: AccountListListener? = null

        override fun setItems(cards: List<Card>) = apply { this.cards = cards }

        override fun setViewState(listener: AccountListListener) = apply { this.listener = listener }

        override fun build(): ListComponent = ListComponentImpl(
            checkNotNull(cards) { "cards must be set" },
            checkNotNull(listener) { "listener must be set" },
            backClicks, viewManager
        )
    }
}
