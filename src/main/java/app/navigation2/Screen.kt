/*
 * A view that toggles loading and takes URL components through setLanguage.
 */
package app.navigation2

import app.domain.UrlComponents
import app.router.BaseView

public interface Screen : BaseView {
	fun showLoading()
	fun setLanguage(urlComponents: UrlComponents)
	fun hideLoading()
}
