/*
 * Marker interface joining BaseView and Router and adding no members.
 */
package app.factory.services

import app.router.BaseView
import prilaren.Router

interface ServicesListener : BaseView, Router
