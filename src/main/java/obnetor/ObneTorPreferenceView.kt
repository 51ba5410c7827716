package obnetor

/**
 * The router side of the account default state preference (ObneTorController), which its
 * interactor is attached to.
 */
interface ObneTorPreferenceView
