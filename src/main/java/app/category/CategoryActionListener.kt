/*
 * Marker interface that only extends BaseView and adds no members of its own.
 */
package app.category

import app.router.BaseView

interface CategoryActionListener : BaseView
