package res

import lv.belleto.mobile.R

/**
 * The ids of the views that the screens here look up by key.
 */
object ViewTagKeys {
    const val contactHeaderTitle: Int = R.id.contactHeaderTitle
    const val contactListBusiness: Int = R.id.contactListBusiness
    const val contactListPrivate: Int = R.id.contactListPrivate
    const val contactMethodDescription: Int = R.id.contactMethodDescription
    const val contactMethodIcon: Int = R.id.contactMethodIcon
    const val contactMethodTitle: Int = R.id.contactMethodTitle
    const val contactTabLayout: Int = R.id.contactTabLayout
    const val contactViewPager: Int = R.id.contactViewPager
    const val resourceNameTag: Int = R.id.resourceNameTag
}
