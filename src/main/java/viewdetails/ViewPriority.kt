package viewdetails

/**
 * The priority of a screen among the root views.
 */
typealias ViewPriority = app.common.Priority
