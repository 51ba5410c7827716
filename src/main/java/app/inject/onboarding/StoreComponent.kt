package app.inject.onboarding

import app.architect.Router
import app.notifications.NotificationCallback
import app.wiring.cache.OnboardingErrorInformation

/**
 * The onboarding error node's component (OnboardingErrorNodeBuilder): the listener told of a retry
 * or a dismissal, and the information that the screen renders.
 */
interface StoreComponent {

    fun build(): Router

    interface Builder {
        fun setListener(listener: NotificationCallback): Builder

        fun setInformation(information: OnboardingErrorInformation): Builder

        fun build(): StoreComponent
    }
}
