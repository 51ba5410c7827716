/*
 * Screen priorities, in ordinal order from NORMAL to HIGH, carried by prioritised view details.
 */
package app.common

enum class Priority {
    NORMAL,
    MEDIUM,
    HIGH
}
