/*
 * Holds one user-property row. bind copies the item's title into the title view, and the adapter
 * wires up the delete button.
 */
package app.di.checks

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loading.bindView
import lv.belleto.mobile.R

class UserPropertyViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    val titleView: TextView by bindView(R.id.user_property_title)
    internal val deleteBtn: ImageButton by bindView(R.id.user_property_delete)

    fun bind(userProperty: UserPropertyItem) {
        titleView.text = userProperty.title
    }
}
