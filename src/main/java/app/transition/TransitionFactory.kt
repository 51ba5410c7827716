package app.transition

/**
 * The transition-run view change under the name that some screens' transitions extend.
 */
typealias TransitionFactory = changehandler.TransitionFactory
