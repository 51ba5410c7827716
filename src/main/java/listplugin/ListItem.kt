/*
 * A parcelable list entry; the differ treats two entries with the same id and type as one.
 */
package listplugin

import android.os.Parcelable

interface ListItem : Parcelable {

  val id: String

  fun getItemType(): String

}
