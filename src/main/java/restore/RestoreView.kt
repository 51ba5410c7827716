/*
 * Restore view contract that adds no members beyond BaseView.
 */
package restore

import router.BaseView

interface RestoreView : BaseView
