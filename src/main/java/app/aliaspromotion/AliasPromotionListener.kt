package app.aliaspromotion

import prilaren.PluginHost

/**
 * The alias promotion node's listener (app.factories.core2.AliasPromotionNodeBuilder): the
 * feature promotion's plug-in host, which AliasPromotionInteractorImpl hands its router back to.
 */
typealias AliasPromotionListener = PluginHost
