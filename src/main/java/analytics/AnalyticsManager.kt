package analytics

/** The analytics tracker under the name that some nodes and presenters give it. */
typealias AnalyticsManager = AnalyticsTracker
