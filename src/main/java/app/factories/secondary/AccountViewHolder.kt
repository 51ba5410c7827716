/*
 * Binds one NearbyAccountItem into a list row: the holder resolves its avatar, title and subtitle
 * views lazily through bindView, and bind puts the item's name on both the avatar and the title
 * and its subtitle on the second line.
 */
package app.factories.secondary

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loading.bindView
import app.transfer2.R
import com.belleto.mobile.core.ui.widget.AvatarView

class AccountViewHolder(
    rootView: View
) : RecyclerView.ViewHolder(rootView) {

    private val accountAvatarView: AvatarView by bindView(R.id.nearby_resolving_contact_item_avatar_view)
    private val accountTitleView: TextView by bindView(R.id.nearby_resolving_contact_item_title_text_view)
    private val accountSubtitleView: TextView by bindView(R.id.nearby_resolving_contact_item_subtitle_text_view)

    fun bind(account: NearbyAccountItem) {
        accountAvatarView.setAvatarName(account.name)
        accountTitleView.text = account.name
        accountSubtitleView.text = account.subtitle
    }

}
