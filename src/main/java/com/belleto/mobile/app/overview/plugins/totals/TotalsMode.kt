/*
 * Lists the two values a totals mode can take, REGULAR and EMPTY.
 */
package com.belleto.mobile.app.overview.plugins.totals

enum class TotalsMode { REGULAR, EMPTY }
