/*
 * Pages between login-method layouts that already sit inside the pager's container. Each page is
 * looked up by id, not inflated, and the page object returned is that view itself.
 * isViewFromObject then matches pages to views by reference identity.
 */
package app.authentication.login

import android.view.View
import android.view.ViewGroup
import app.paging.ItemPagerAdapter
import com.belleto.mobile.business.authentication.login.LoginMethod
import lv.belleto.mobile.R

class LoginMethodsPagerAdapter(val loginMethods: List<LoginMethod>) : ItemPagerAdapter() {

    override fun getCount(): Int = loginMethods.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val loginMethod = loginMethods[position]
        val layoutResId = when (loginMethod) {
            LoginMethod.BIOMETRICS -> R.id.login_biometric_layout
            LoginMethod.PIN -> R.id.login_pin_layout
            LoginMethod.SMART_ID -> R.id.login_smart_id_layout
            LoginMethod.MOBILE_ID -> R.id.login_mobile_id_layout
            LoginMethod.PIN_CALCULATOR -> R.id.login_pin_calculator_layout
            // A method list that contains UNKNOWN fails only when that page is instantiated, not
            // when the adapter is created.
            LoginMethod.UNKNOWN -> throw IllegalStateException("No layout for login method ${loginMethod.name}")
        }
        // The !! throws if the container has no child with this id.
        return container.findViewById<View>(layoutResId)!!
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}
