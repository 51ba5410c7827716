package com.belleto.mobile.business.oldappmigration

import h40.k_2

internal object IsNotEmptyPredicate : k_2<List<String>> {

    /**
     * True only for a list holding at least one name. An empty list gives false.
     */
    override fun test(t: List<String>): Boolean = t.isNotEmpty()
}
