/*
 * Marker interface that only extends BaseView and adds no members of its own.
 */
package app.factory.savingsgoal

import app.router.BaseView

interface PaymentsListener : BaseView
