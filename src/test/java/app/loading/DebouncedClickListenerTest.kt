package app.loading

import android.app.Application
import android.os.Looper
import android.view.View
import android.app.Activity
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A double tap is handled once; the next tap, after the main thread has moved on, is handled again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebouncedClickListenerTest {

    @Test
    fun secondTapOfADoubleTapIsIgnored() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = View(activity)
        activity.setContentView(button)
        var clicks = 0
        button.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                clicks++
            }
        })

        button.performClick()
        button.performClick()
        assertEquals(1, clicks)

        shadowOf(Looper.getMainLooper()).idle()
        button.performClick()
        assertEquals(2, clicks)
        // the guard is shared by every view: let it reset before the next test
        shadowOf(Looper.getMainLooper()).idle()
    }
}
