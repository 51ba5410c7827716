package obnetor

/**
 * The router side of the account default state preference (DefaultAccountController), which its
 * interactor is attached to.
 */
interface DefaultAccountPreferenceView
