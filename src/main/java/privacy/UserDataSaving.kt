/*
 * Three data-saving states; the two data-saving providers treat only DO_NOT_SAVE as disabled.
 */
package privacy

enum class UserDataSaving {
    UNKNOWN, SAVE, DO_NOT_SAVE
}
