/*
 * A transaction details screen that is both a base view and a router.
 */
package app.di.transactions2

import app.router.BaseView
import prilaren.Router

interface TransactionDetailsScreen : BaseView, Router
