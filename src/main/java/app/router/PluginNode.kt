package app.router

/**
 * A node of the router tree that a parent plugs in: its interactor, reached through
 * Router.typedInteractor.
 */
interface PluginNode
