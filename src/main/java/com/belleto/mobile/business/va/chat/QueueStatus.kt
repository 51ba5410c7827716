/*
 * Three queue states: QUEUED_FIRST, MEMBER_CONNECTED and MEMBER_LOST.
 */
package com.belleto.mobile.business.va.chat

enum class QueueStatus {
    QUEUED_FIRST,
    MEMBER_CONNECTED,
    MEMBER_LOST;
}
