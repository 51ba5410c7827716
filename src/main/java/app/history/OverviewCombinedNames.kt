package app.history

/** The navigation's reselect source under the name that the combined overview's screen takes. */
typealias NavigationItemReselectStream = app.flow.AuthenticationNodeLoader

/** The overview's account selection under the name that the combined overview's presenter takes. */
typealias ListPluginActions = accountselection.AccountSelectionViewModel
