package app.factory.services

import prilaren.PrilaRenProvider

/**
 * The services screen type, adding nothing beyond PrilaRenProvider.
 */
interface ServicesScreen : PrilaRenProvider
