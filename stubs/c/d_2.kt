// AppCompat's AppCompatDelegate under a short name.
package c

typealias d_2 = androidx.appcompat.app.AppCompatDelegate
