/*
 * Enumerates currencies; EUR is its only constant.
 */
package app.locale

public enum class Currency2 {
    EUR;
}
