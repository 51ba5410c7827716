/*
 * Abstract presenter over ContactlessRouter and LoadableView; its nested builder returns concrete
 * subclasses.
 */
package presentation

import app.onboarding5.LoadableView
import app.presenters.PresenterBase
import wallet.onboarding.contactless.ContactlessRouter

abstract class PresentationFeature : PresenterBase<ContactlessRouter, LoadableView>() {

    interface Builder {

        fun build(): PresentationFeature
    }
}
