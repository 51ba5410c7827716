/*
 * List item for one search history keyword, with value equality over pluginKey, keyword and id,
 * and parcel support that writes and reads those fields in the same order.
 */
package app.settings3

import android.os.Parcel
import android.os.Parcelable
import listplugin.ListItem

/**
 * id defaults to keyword, so two entries built with the same keyword get the same id and compare
 * equal.
 */
class SearchHistoryItem(
    val pluginKey: String = "feature_overview_search_history",
    val keyword: String,
    override val id: String = keyword
): ListItem {

    /**
     * The plugin key doubles as the item type, so every item built with the default key shares one
     * type.
     */
    override fun getItemType() = pluginKey

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHistoryItem) return false

        if (pluginKey != other.pluginKey) return false
        if (keyword != other.keyword) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pluginKey.hashCode()
        result = 31 * result + keyword.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchHistoryItem(pluginKey=$pluginKey, keyword=$keyword, id=$id)"
    }

    companion object CREATOR : Parcelable.Creator<SearchHistoryItem> {
        override fun createFromParcel(parcel: Parcel): SearchHistoryItem {
            // Reads back pluginKey, keyword and id in the order writeToParcel wrote them, and a
            // null string in the parcel makes !! throw.
            return SearchHistoryItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SearchHistoryItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the item holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pluginKey)
        parcel.writeString(keyword)
        parcel.writeString(id)
    }
}
