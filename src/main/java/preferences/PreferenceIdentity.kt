/*
 * Gives preference rows a string id, which Information and OnOff rows implement.
 */
package preferences

interface PreferenceIdentity {
    val preferenceId: String
}
