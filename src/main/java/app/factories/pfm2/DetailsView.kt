/*
 * Shows one category Result and reacts to a retry request.
 */
package app.factories.pfm2

import app.category.Result

interface DetailsView {
    fun showItem(item: Result)
    fun onRetry()
}
