package app.listplugin

/** What listens to the transaction details actions plug-in, as its builder is given it: the list's store. */
typealias PaymentViewState = ListPluginViewStateStore
