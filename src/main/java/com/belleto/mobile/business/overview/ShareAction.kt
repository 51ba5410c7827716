/*
 * Lists the two share actions: copying or sharing.
 */
package com.belleto.mobile.business.overview

enum class ShareAction {
    COPY,
    SHARE
}
