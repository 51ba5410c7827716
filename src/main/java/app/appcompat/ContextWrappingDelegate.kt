/*
 * Places an AppCompatDelegate in front of superDelegate and keeps no state beyond that delegate
 * and the Context-to-Context function it was built with. q and r do more than forward: after the
 * wrapped call returns, they also call x, and q then calls c, in a fixed order.
 */
package app.appcompat

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

class ContextWrappingDelegate(
        private val superDelegate: AppCompatDelegate,
        private val wrappingBlock: (Context) -> Context
) : AppCompatDelegate() {

    /*
     * Forwards all delegate's methods to superDelegate to ensure the same behavior;
     * attachBaseContext2 additionally passes the resulting context through wrappingBlock
     * */

    override fun q(bundle: Bundle?) {
        // The wrapped delegate's q runs first. Only after it returns are x(superDelegate) and then
        // c(this) called.
        superDelegate.q(bundle)
        x(superDelegate)
        c(this)
    }

    /**
     * also keeps superDelegate.r()'s return value as the result, then calls x with this wrapper,
     * where q passes superDelegate instead.
     */
    override fun r() = superDelegate.r()
            .also { x(this) }

    override fun A(i: Int) =
            superDelegate.A(i)

    override fun setContentView(view: View?) =
            superDelegate.setContentView(view)

    override fun C(view: View?, params: ViewGroup.LayoutParams?) =
            superDelegate.C(view, params)

    override fun d(view: View?, params: ViewGroup.LayoutParams?) =
            superDelegate.d(view, params)

    override fun n() {
        superDelegate.n()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) =
            superDelegate.onConfigurationChanged(newConfig)

    override fun getSupportActionBar(): ActionBar? = superDelegate.supportActionBar

    override fun setTitle(title: CharSequence?) =
            superDelegate.setTitle(title)

    override fun getMenuInflater(): MenuInflater = superDelegate.menuInflater

    override fun o() = superDelegate.o()

    override fun D(i: Int) =
            superDelegate.D(i)

    override fun u(bundle: Bundle?) =
            superDelegate.u(bundle)

    override fun getLocalNightMode(): Int = superDelegate.localNightMode

    override fun v() = superDelegate.v()

    override fun s(bundle: Bundle?) =
            superDelegate.s(bundle)

    /**
     * There are three steps, each feeding the next: this class's inherited attachBaseContext2 gets
     * the incoming context, the wrapped delegate's gets that result, and wrappingBlock gets the
     * last one. For context C the return is
     * wrappingBlock(superDelegate.attachBaseContext2(super.attachBaseContext2(C))).
     */
    override fun attachBaseContext2(
            context: Context
    ): Context = wrappingBlock(
            superDelegate.attachBaseContext2(super.attachBaseContext2(context))
    )

    override fun w() = superDelegate.w()

    override fun t() = superDelegate.t()

    override fun z(featureId: Int): Boolean = superDelegate.z(featureId)

    override fun <T : View> findViewById(id: Int): T? = superDelegate.findViewById(id)
}
