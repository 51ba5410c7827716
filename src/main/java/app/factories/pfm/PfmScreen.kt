/*
 * Marks the PFM screen as a view that adds no members of its own.
 */
package app.factories.pfm

import app.router.BaseView

interface PfmScreen : BaseView
