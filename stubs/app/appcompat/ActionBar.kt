// AppCompat's ActionBar under a short name.
package app.appcompat

typealias ActionBar = androidx.appcompat.app.ActionBar
