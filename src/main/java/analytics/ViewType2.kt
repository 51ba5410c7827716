/*
 * Lists the view kinds a view event can carry, each with its string.
 */
package analytics

enum class ViewType2(val typeName: String) {
    BUTTON("button"),
    VIEW("view"),
    SWITCH("switch");
}
