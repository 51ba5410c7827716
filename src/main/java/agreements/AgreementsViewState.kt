/*
 * Defines the two list rows, header and app, as parcelable states. Each has a fixed default id
 * that identifies the row.
 */
package agreements

import android.os.Parcelable
import app.listplugin.IdentifiableListPluginItemViewState
import kotlinx.android.parcel.Parcelize

sealed class AgreementsViewState : IdentifiableListPluginItemViewState {
  @Parcelize
  data class MPosAgreementsHeaderViewState(
    override val id: String = "briraRoHeaderViewState"
  ) : AgreementsViewState(), Parcelable

  @Parcelize
  data class MPosAppViewState(
    val hasAppInstalled: Boolean,
    override val id: String = "briraRoMPosViewState"
  ) : AgreementsViewState(), Parcelable
}
