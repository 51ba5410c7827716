package app.listplugin

/**
 * What the user did with a list plugin's message: chose its keyed action, or asked to retry after
 * a general error.
 */
sealed class ListPluginMessageAction {

    data class Action(val actionKey: String) : ListPluginMessageAction()

    object GeneralError : ListPluginMessageAction()
}
