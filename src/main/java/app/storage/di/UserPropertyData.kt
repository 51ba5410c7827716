/*
 * Row model for the local user property table. It becomes a BooleanUserProperty by dropping
 * localId.
 */
package app.storage.di

import app.di.firebase.UserProperty

data class UserPropertyData(
    val localId: Long? = null,
    val name: String,
    @get:JvmName("isEnabled") val enabled: Boolean
) {
    fun toUserProperty(): UserProperty.BooleanUserProperty {
        return UserProperty.BooleanUserProperty(name, enabled)
    }
}
