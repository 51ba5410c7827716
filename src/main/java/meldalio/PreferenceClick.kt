/*
 * Describes a click on a preference: either the single main toggle with a fixed id, or a push
 * preference type for one customer.
 */
package meldalio

import com.belleto.mobile.business.push.preferences.PushPreferenceType

sealed class PreferenceClick {

  abstract val id: String

  object MainToggle : PreferenceClick() {
    override val id: String = "mainToggle"
  }

  data class CustomerPreferenceClick(
      override val id: String,
      val customerId: String,
      val type: PushPreferenceType
  ) : PreferenceClick()

}
