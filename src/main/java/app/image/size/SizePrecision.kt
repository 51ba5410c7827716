/*
 * Three precision modes: exact, inexact and automatic.
 */
package app.image.size

enum class SizePrecision {
    EXACT,
    INEXACT,
    AUTOMATIC
}
