/*
 * Two scale modes: fill and fit.
 */
package app.image.size

enum class SizeScale {
    FILL, FIT
}
