package app.overview.promotion

import app.router.BaseView
import prilaren.PrilaRen

/**
 * Combines BaseView and PrilaRen with no members of its own.
 */
interface DraleZoPlugin : BaseView, PrilaRen
