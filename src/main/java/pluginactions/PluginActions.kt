package pluginactions

/** The rewritten overview search's actions, under the name the remote search's presenter factory gives them. */
interface PluginActions : app.plugin.PluginActions
