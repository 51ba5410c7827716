/*
 * View state that holds the ordered transfer actions and a fixed default id, with a hand-written
 * Parcelable form. writeToParcel writes the action count, then each enum name, then the id.
 * CREATOR reads these back in the same order and rebuilds each action from its name.
 */
package app.transfer.actions

import android.os.Parcel
import android.os.Parcelable
import app.listplugin.IdentifiableListPluginItemViewState
import com.belleto.mobile.business.transfer.plugins.actions.TransferAction

data class TransferActionsViewState(
    val items: List<TransferAction>,
    override val id: String = "transferActionsItem"
) : IdentifiableListPluginItemViewState, Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The count tells createFromParcel how many names follow; for example, two actions write 2,
    // then two names, then the id.
    out.writeInt(items.size)
    items.forEach { out.writeString(it.name) }
    out.writeString(id)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TransferActionsViewState> =
        object : Parcelable.Creator<TransferActionsViewState> {

          override fun createFromParcel(parcel: Parcel): TransferActionsViewState {
            val itemsSize = parcel.readInt()
            val items = mutableListOf<TransferAction>()
            for (i in 0 until itemsSize) {
              val itemName = parcel.readString()
              // enumValueOf throws IllegalArgumentException if no TransferAction constant has this
              // name, and !! throws on a null string.
              val item = enumValueOf<TransferAction>(itemName!!)
              items.add(item)
            }
            val id = parcel.readString()
            return TransferActionsViewState(items, id!!)
          }

          // Used when a Parcel reads a typed array; every entry starts as null.
          override fun newArray(size: Int): Array<TransferActionsViewState?> = arrayOfNulls(size)
        }
  }
}
