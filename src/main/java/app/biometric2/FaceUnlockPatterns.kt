/*
 * Regex requiring a word starting "bio" and the whole word "face".
 */
package app.biometric2

object FaceUnlockPatterns {

    val faceUnlockRegex = "^(?=.*\\bbio)(?=.*\\bface\\b).+$".toRegex()
}
