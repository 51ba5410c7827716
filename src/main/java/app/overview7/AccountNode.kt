/*
 * Marks account nodes as BaseView types with no added members.
 */
package app.overview7

import app.router.BaseView

interface AccountNode : BaseView
