/*
 * Kinds of node view that NodeMetadata derives from ViewDetails subtypes.
 */
package com.belleto.mobile.architect.business.metadata

import androidx.annotation.Keep

@Keep
enum class ViewType {
    ROOT_VIEW,
    CONTRIBUTING_VIEW,
    CONSUMING_VIEW,
    MODAL_VIEW
}
