/*
 * Accepts a string list only when it holds at least one element.
 */
package com.belleto.mobile.business.oldappmigration

import io.reactivex.functions.Predicate

internal object IsNotEmptyPredicate : Predicate<List<String>> {

    override fun test(t: List<String>): Boolean = t.isNotEmpty()
}
