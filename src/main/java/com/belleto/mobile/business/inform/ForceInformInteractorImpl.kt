/*
 * Decides at activation whether to show stored information to the user before handing control to
 * the plugin host, and records the user's answer.
 */
package com.belleto.mobile.business.inform

import app.feature3.FeatureRepository
import app.inform.InformUserInformation
import app.inform.InformUserPresenter
import app.inform.InformUserRouter
import app.inform.InformUserSource
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import prilaren.PluginHost
import app.router.RouterInteractor
import functional.util.Absent
import functional.util.Some
import functional.util.optionalOf

class ForceInformInteractorImpl(
    private val featureRepository: FeatureRepository,
    private val informUserRepository: InformUserSource,
    private val listener: PluginHost
) : RouterInteractor<InformUserRouter>(), InformUserPresenter {

    /**
     * Holds the single information item to show; as a SingleSubject it accepts only its first
     * success and replays it to later subscribers.
     */
    private val informationSubject = SingleSubject.create<InformUserInformation>()

    override fun onActivate() {
        // The stored item is kept only when its feature key is not yet available; otherwise a null
        // is wrapped, so nothing is shown.
        val information = when (val storedInformation = informUserRepository.observeInformation()) {
            Absent -> Absent
            is Some -> optionalOf(
                if (featureRepository.isAvailable(storedInformation.value.key)) null else storedInformation.value
            )
        }

        when (information) {
            Absent -> listener.attachPluginRouter(requireRouter())
            is Some -> informationSubject.onSuccess(information.value)
        }
    }

    override fun observeInformation(): Single<InformUserInformation> {
        return informationSubject
    }

    override fun dismissInformation() {
        // Throws IllegalStateException if called before onActivate has emitted an item; opens the
        // link only when one is set.
        checkNotNull(this.informationSubject.value).link?.let { requireRouter().openLink(it) }
    }

    override fun confirmInformation() {
        featureRepository.markFeatureSeen(checkNotNull(informationSubject.value).key)
        listener.attachPluginRouter(requireRouter())
    }
}
