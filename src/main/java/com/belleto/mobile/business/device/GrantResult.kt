package com.belleto.mobile.business.device

/**
 * The answer to one permission request: granted, refused, or refused with "don't ask again".
 */
enum class GrantResult {
    GRANTED, DENIED, DENIED_PERMANENTLY
}
