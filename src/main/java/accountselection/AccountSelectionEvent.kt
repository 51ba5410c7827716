package accountselection

/**
 * What the overview's plug-ins send to the account selection for the overview to show (a text,
 * OverviewText); the plug-ins and the overview name it AccountSelectionItem and OverviewMessageInfo.
 */
interface AccountSelectionEvent

typealias AccountSelectionItem = AccountSelectionEvent

typealias OverviewMessageInfo = AccountSelectionEvent
