/*
 * Builds the loan offer plugin factory from the feature builder with a stored list-plugin
 * listener. withListener must be called before build, or requireNotNull throws an
 * IllegalArgumentException with the given message. withListener returns the builder so calls can
 * be chained.
 */
package app.factories.core4

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import loanoffer.LoanOfferFeature

class OverviewLoanOfferBuilder(private val componentBuilder: LoanOfferFeature.Builder) {
	private var listener: ListPluginViewStateStore? = null

	fun build(): PluginContentFactory<*> {
		return componentBuilder.withFactory(
			requireNotNull(listener, { "Cannot build overview loan offer node without a listener" })
		).build()
	}

	fun withListener(listener: ListPluginViewStateStore): OverviewLoanOfferBuilder {
		this.listener = listener
		return this
	}
}
