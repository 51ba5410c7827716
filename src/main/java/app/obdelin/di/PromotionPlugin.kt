/*
 * A marker interface: a BaseView with no members of its own.
 */
package app.obdelin.di

import app.router.BaseView

interface PromotionPlugin : BaseView
