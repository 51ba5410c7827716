package app.listplugin

/** What listens to the transaction details actions plug-in, as its builder is given it. */
interface PaymentViewState
