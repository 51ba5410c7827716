/*
 * Static factory that passes the presenter factory map and the view listener provider on,
 * unchanged, into ViewDetails.Basic.
 */
package app.inject.module

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider

object ProfilePresenterFactory {

    @JvmStatic
    fun createPresenter(
        presenters: Map<Class<*>, PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails {
        return ViewDetails.Basic(presenters, views)
    }
}
