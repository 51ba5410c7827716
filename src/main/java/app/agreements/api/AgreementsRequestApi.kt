/*
 * Declares AgreementsRequestApi as a BaseView with no members of its own.
 */
package app.agreements.api

import app.router.BaseView

interface AgreementsRequestApi : BaseView
