/*
 * Marker interface for a presentable base view, adding no members.
 */
package app.presentation

import app.router.BaseView

interface Presentable: BaseView
