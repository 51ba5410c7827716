/*
 * Closed set of analytics user properties: a named Boolean also given as a "true" or "false"
 * string, and a user id hashed when built.
 */
package app.di.firebase

sealed class UserProperty {
    interface UserPropertyEntry {

        val name: String
        val value: String
    }

    class BooleanUserProperty(
        override val name: String,
        val enabled: Boolean
    ) : UserProperty(), UserPropertyEntry {

        override val value: String = if (enabled) "true" else "false"
    }

    class HashedUserIdProperty(
        userId: String,
        cryptoAlgorithm: (String) -> String
    ) : UserProperty() {

        /**
         * Only the hash is kept; the raw id is a plain constructor parameter.
         */
        val hashedUserId: String = cryptoAlgorithm(userId)
    }
}
