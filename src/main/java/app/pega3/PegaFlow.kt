/*
 * BaseView that takes one result, either UrlComponents or a String.
 */
package app.pega3

import app.domain.UrlComponents
import app.router.BaseView
import functional.util.Either

interface PegaFlow : BaseView {
    fun handleResult(result: Either<UrlComponents, String>)
}
