/*
 * Builds the alias intro node once, in the constructor, from one interactor over the listener. The
 * same interactor is both the node's logic and the source of the presenter's store. The screen's
 * view is made later, through a provider, with the phone number and back clicks. The Builder
 * collects the listener and phone number, and build refuses to run until both are set.
 */
package component

import alias2.AliasIntroInteractor
import alias2.IndexFactory
import alias2.RouterFactory
import alias2.StoreFactory
import app.aliaspromotion.AliasPromotionComponent.AliasPromotionComponentBuilder
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import app.factories.alias.LifecycleObserver
import com.belleto.mobile.business.services.alias.intro.AliasIntroInteractorImpl
import io.reactivex.Observable
import javax.inject.Provider
import lv.belleto.mobile.R

/**
 * [AliasPromotionComponent] as the generated code would make it: the alias onboarding's intro
 * (AliasPromotionNode, AliasIntroPresenter and AliasIntroView, layout view_alias_intro) over
 * AliasIntroInteractorImpl: the phone number to link, its action and its cancel (or back) told to
 * the listener.
 */
class AliasPromotionComponentImpl private constructor(
    viewManager: Provider<ViewManager>,
    backClicks: Provider<Observable<Unit>>,
    listener: LifecycleObserver,
    phoneNumber: String
) : AliasPromotionComponent {

    /**
     * A single interactor instance goes to both IndexFactory and StoreFactory, so the node and the
     * presenter act on the same object.
     */
    private val router: Router = AliasIntroInteractorImpl(listener).let { interactor ->
        IndexFactory.newInstance(interactor, ViewDetails.WithView(
            layoutResId = R.layout.view_alias_intro,
            presenters = mapOf(AliasIntroInteractor::class.java to StoreFactory.newInstance(interactor)),
            views = Provider<Set<ViewListener>> { setOf(RouterFactory.newInstance(phoneNumber, b40.o_2.from(backClicks.get()))) }
        ), viewManager.get())
    }

    override fun router(): Router = router

    class Builder(
        private val viewManager: Provider<ViewManager>,
        private val backClicks: Provider<Observable<Unit>>
    ) : AliasPromotionComponentBuilder {
        private var listener: LifecycleObserver? = null
        private var phoneNumber: String? = null

        override fun listener(listener: LifecycleObserver) = apply { this.listener = listener }

        override fun phoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }

        /**
         * Arguments are evaluated left to right, so if both values are missing, the
         * IllegalStateException names the listener.
         */
        override fun build(): AliasPromotionComponent = AliasPromotionComponentImpl(viewManager, backClicks,
            checkNotNull(listener) { "listener must be set" }, checkNotNull(phoneNumber) { "phoneNumber must be set" })
    }
}
