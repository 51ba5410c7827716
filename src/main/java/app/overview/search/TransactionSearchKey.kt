/*
 * Plugin list action that carries the id of one transaction.
 */
package app.overview.search

import app.overview.pluginlist.ListPluginAction

class TransactionSearchKey(val transactionId: String, key: String = "feature_overview_search_remote"): ListPluginAction {
}
