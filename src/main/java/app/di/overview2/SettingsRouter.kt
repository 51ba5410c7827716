package app.di.overview2

import app.domain.UrlComponents
import app.router.BaseView

interface SettingsRouter : BaseView {
    /**
     * Takes parsed URL components rather than a raw string.
     */
    fun attachView(urlComponents: UrlComponents)

    /** attachView under the name that the loan offer's interactor calls it by. */
    fun toIbank(urlComponents: UrlComponents) = attachView(urlComponents)
}
