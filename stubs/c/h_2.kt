// AppCompat's delegate wrapped so that the activity's base context passes through wrap:
// app.appcompat.ContextWrappingDelegate over the real delegate, as AppCompat's ShortNamedDelegate.
package c

import android.content.Context
import app.appcompat.AppCompatDelegate
import app.appcompat.ContextWrappingDelegate

fun h_2(superDelegate: androidx.appcompat.app.AppCompatDelegate, wrap: (Context) -> Context): androidx.appcompat.app.AppCompatDelegate =
    ContextWrappingDelegate(AppCompatDelegate.of(superDelegate), wrap).inAppCompat(superDelegate)
