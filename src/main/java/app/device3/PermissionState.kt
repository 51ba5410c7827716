/*
 * Permission outcomes that separate a plain denial from a permanent one.
 */
package app.device3

internal enum class PermissionState {

    GRANTED, DENIED, DENIED_PERMANENTLY
}
