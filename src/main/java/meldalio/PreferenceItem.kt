/*
 * Rows of a preference list: toggles with an integer title, enabled and loading flags and an
 * optional click to emit, or titled group separators.
 */
package meldalio

sealed class PreferenceItem {

  abstract val id: String

  data class PreferenceToggle(
      override val id: String,
      val title: Int,
      val subtitle: Int? = null,
      val enabled: Boolean,
      val loading: Boolean = false,
      val action: PreferenceClick? = null
  ) : PreferenceItem()

  data class GroupSeparator(
      override val id: String,
      val title: String
  ) : PreferenceItem()

}
