package app.di.transactions2

import app.router.BaseView

/**
 * The transaction details node as its parent finds it among its children.
 */
interface TransactionDetailsRouting : BaseView
