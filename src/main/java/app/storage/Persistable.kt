/*
 * A marker interface: a BaseView that adds no members of its own.
 */
package app.storage

import app.router.BaseView

interface Persistable : BaseView
