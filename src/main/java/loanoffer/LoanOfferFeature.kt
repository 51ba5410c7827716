/*
 * Declares the loan offer list plugin: it produces content for an OverviewLoanOfferRouter, and its
 * builder takes a ListPluginViewStateStore.
 */
package loanoffer

import app.factories.core4.OverviewLoanOfferRouter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

interface LoanOfferFeature : PluginContentFactory<OverviewLoanOfferRouter> {

    interface Builder {

        fun withFactory(factory: ListPluginViewStateStore): Builder

        fun build(): LoanOfferFeature
    }
}
