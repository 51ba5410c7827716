/*
 * Fixed set of four categories that a PreferenceItemBase is grouped under.
 */
package preferences

enum class PreferenceCategory { SECURITY, APP_SERVICES, INTERFACE, OTHER }
