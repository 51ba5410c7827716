package app.router

/**
 * A router that shows a view of its own and adds no members for its interactor (the wallet
 * onboarding's registration step gives its node this type).
 */
interface BaseViewRouter
