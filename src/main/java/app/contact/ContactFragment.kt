/*
 * Shows contact methods in two tabbed lists, private and business, and reports taps as sign-in
 * actions. setupViews attaches the pager, the tabs and both RecyclerViews to their adapters.
 * accept then rebuilds each list from a ContactViewState by flattening its groups into header and
 * method rows. A tap passes the row's ContactMethod into contactMethodClickStream, and
 * actionStream is built from that stream.
 */
package app.contact

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseView
import app.loader.DividerStrategy
import app.loader.ListItem
import app.loader.ListItemAdapter
import app.loader.StrategyDividerDecoration
import app.loader.listItemView
import app.loader.sparseArrayOf
import app.loading.DebouncedClickListener
import app.loading.bindView
import app.scope.SignInAction
import b40.o_2
import com.google.android.material.tabs.TabLayout
import com.belleto.mobile.app.contact.ContactViewPager
import app.pubsub.c_2
import res.ViewTagKeys
import res.ViewTypes

class ContactFragment(
    val privateFirst: Boolean
) : BaseView(), ContactView {

    private val tabLayout: TabLayout by bindView(ViewTagKeys.contactTabLayout)
    private val viewPager: ContactViewPager by bindView(ViewTagKeys.contactViewPager)
    private val privateList: RecyclerView by bindView(ViewTagKeys.contactListPrivate)
    private val businessList: RecyclerView by bindView(ViewTagKeys.contactListBusiness)
    /**
     * Both adapters feed this one stream, so taps from either list reach the same actionStream.
     */
    private val contactMethodClickStream: c_2<ContactMethod> = c_2.E1()

    override fun setupViews() {
        // Private/Business layout setup
        viewPager.setupAdapter(ContactPagerAdapter(context()), if (privateFirst) TAB_PRIVATE else TAB_BUSINESS)
        // This runs after setupAdapter so that the TabLayout finds the pager's ContactPagerAdapter
        // and its two page titles.
        tabLayout.setupWithViewPager(viewPager)

        // Private recyclerview
        privateList.layoutManager = LinearLayoutManager(privateList.context)
        // The view type 1 given to the divider strategy equals ITEM_TYPE_HEADER, so it must change
        // along with that constant.
        privateList.addItemDecoration(
            StrategyDividerDecoration(privateList.context, dividerStrategy = DividerStrategy.ByViewType(intArrayOf(1)))
        )
        privateList.adapter = privateAdapter

        // Business recyclerview
        businessList.layoutManager = LinearLayoutManager(businessList.context)
        businessList.addItemDecoration(
            StrategyDividerDecoration(businessList.context, dividerStrategy = DividerStrategy.ByViewType(intArrayOf(1)))
        )
        businessList.adapter = businessAdapter
    }

    override val actionStream: o_2<SignInAction>
        get() = contactMethodClickStream.w0 { it.action(context().resources) }

    override fun accept(viewState: ContactViewState) {
        // Both lists are replaced whole on every state, so an empty group list clears its tab.
        privateAdapter.updateItems(viewState.privateContactGroups.mapToAdapterModel())
        businessAdapter.updateItems(viewState.businessContactGroups.mapToAdapterModel())
    }

    /**
     * Delegates are keyed by the same item types that mapToAdapterModel assigns. A header row's
     * payload is a string resource id, and a method row's payload is a ContactMethod.
     */
    private val privateAdapter: ListItemAdapter = ListItemAdapter(
        delegates = sparseArrayOf(
            ITEM_TYPE_HEADER to listItemView(ViewTypes.contactHeaderItem, ContactHeaderBinder),
            ITEM_TYPE_CONTACT_METHOD to listItemView(ViewTypes.contactMethodItem) { item: ContactMethod ->
                val resources = view.resources
                (findView(ViewTagKeys.contactMethodIcon) as ImageView).setImageResource(item.iconRes)
                (findView(ViewTagKeys.contactMethodTitle) as TextView).setText(item.labelRes)
                (findView(ViewTagKeys.contactMethodDescription) as TextView).text = item.description(resources)
                // getResourceEntryName throws Resources.NotFoundException for an id it cannot
                // resolve; that is caught so that binding goes on and the tag becomes an empty
                // string.
                val resourceEntryName = try {
                    resources.getResourceEntryName(item.labelRes)
                } catch (e: Exception) {
                    ""
                }
                view.setTag(ViewTagKeys.resourceNameTag, resourceEntryName.toString())
                view.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        contactMethodClickStream.c(item)
                    }
                })
            }
        )
    )

    /**
     * This is built exactly like privateAdapter, so any change to row binding has to be made in
     * both.
     */
    private val businessAdapter: ListItemAdapter = ListItemAdapter(
        delegates = sparseArrayOf(
            ITEM_TYPE_HEADER to listItemView(ViewTypes.contactHeaderItem, ContactHeaderBinder),
            ITEM_TYPE_CONTACT_METHOD to listItemView(ViewTypes.contactMethodItem) { item: ContactMethod ->
                val resources = view.resources
                (findView(ViewTagKeys.contactMethodIcon) as ImageView).setImageResource(item.iconRes)
                (findView(ViewTagKeys.contactMethodTitle) as TextView).setText(item.labelRes)
                (findView(ViewTagKeys.contactMethodDescription) as TextView).text = item.description(resources)
                val resourceEntryName = try {
                    resources.getResourceEntryName(item.labelRes)
                } catch (e: Exception) {
                    ""
                }
                view.setTag(ViewTagKeys.resourceNameTag, resourceEntryName.toString())
                view.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        contactMethodClickStream.c(item)
                    }
                })
            }
        )
    )

    /**
     * Each group gives a header row when its type has a title resource, then one row per method.
     * For example, groups (titled, 2 methods) and (untitled, 1 method) give header, method,
     * method, method. An empty list gives no rows.
     */
    private fun List<ContactGroup>.mapToAdapterModel(): List<ListItem> {
        return this.flatMap { group ->
            val contactMethodList: MutableList<ListItem> = mutableListOf()
            group.type.titleRes?.let { contactMethodList.add(ListItem(it, ITEM_TYPE_HEADER)) }
            group.methods.forEach { contactMethodList.add(ListItem(it, ITEM_TYPE_CONTACT_METHOD)) }
            return@flatMap contactMethodList
        }
    }

    companion object {
        /**
         * These must match the tab positions that ContactPagerAdapter uses for its titles and
         * pages.
         */
        private const val TAB_PRIVATE = 0
        private const val TAB_BUSINESS = 1

        private const val ITEM_TYPE_HEADER = 1
        private const val ITEM_TYPE_CONTACT_METHOD = 2
    }
}
