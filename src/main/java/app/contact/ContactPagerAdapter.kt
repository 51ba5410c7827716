/*
 * Serves two fixed pages, private and business, whose views already exist in the layout.
 * instantiateItem looks each one up by id in the container instead of creating it, and destroyItem
 * leaves it in place. Any position other than 0 or 1 throws NotImplementedError.
 */
package app.contact

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import app.paging.ItemPagerAdapter
import res.StringResIds
import res.ViewTagKeys

class ContactPagerAdapter(context: Context) : ItemPagerAdapter() {

    private val resources: Resources = context.resources

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence {
        return resources.getString(
            when (position) {
                TAB_PRIVATE -> StringResIds.contactTabPrivate
                TAB_BUSINESS -> StringResIds.contactTabBusiness
                else -> throw NotImplementedError("Only private and business tabs handled")
            }
        )
    }

    /**
     * The !! throws NullPointerException if the container lacks the list view for that position.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        container.findViewById<View>(when (position) {
            TAB_PRIVATE -> ViewTagKeys.contactListPrivate
            TAB_BUSINESS -> ViewTagKeys.contactListBusiness
            else -> throw NotImplementedError("Only private and business tabs handled")
        })!!

    /**
     * instantiateItem returns the view itself as the key, so a page matches only when the key and
     * the view are equal.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean = view == any

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Pages are views of the layout itself, so nothing is removed here
    }

    companion object {
        private const val TAB_PRIVATE = 0
        private const val TAB_BUSINESS = 1
    }
}
