/*
 * Enumerates four biometric prompt kinds; no behaviour is attached to them.
 */
package com.belleto.mobile.business.biometric.authentication

enum class BiometricPromptType {
  EMBEDDED,
  SYSTEM,
  SUPPORT_LIBRARY,
  LEGACY
}
