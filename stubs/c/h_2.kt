// AppCompat's delegate wrapped so that the activity's base context passes through wrap first.
package c

import android.content.Context
import androidx.appcompat.app.ContextWrappingDelegate

fun h_2(superDelegate: d_2, wrap: (Context) -> Context): d_2 = ContextWrappingDelegate(superDelegate, wrap)
