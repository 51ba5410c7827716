package app.overview4

import prilaren.PrilaRenProvider

/**
 * Adds no members of its own beyond PrilaRenProvider.
 */
interface OverviewPrilaRen : PrilaRenProvider
