package app.overview.history

import app.overview.pluginlist.ListPluginAction

// The key is accepted but not kept
class SearchHistoryEntry(val keyword: String, key: String = "feature_overview_search_history") : ListPluginAction
