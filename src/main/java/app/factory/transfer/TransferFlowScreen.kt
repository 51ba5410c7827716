/*
 * Joins the BaseView and Router contracts into one interface, adding no members.
 */
package app.factory.transfer

import app.router.BaseView
import prilaren.Router

interface TransferFlowScreen : BaseView, Router
