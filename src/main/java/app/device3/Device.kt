package app.device3

/**
 * The device checks that wallet eligibility rests on (WalletEligibilityMapper).
 */
interface Device {
    fun apiLevel(): Int
    fun hasNfc(): Boolean
    fun hasHce(): Boolean
    fun hasBiometrics(): Boolean
}
