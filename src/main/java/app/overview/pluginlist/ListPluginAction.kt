package app.overview.pluginlist

/**
 * An action that a list plugin's item hands to the plugin's presenter (such as a chosen search).
 */
interface ListPluginAction
