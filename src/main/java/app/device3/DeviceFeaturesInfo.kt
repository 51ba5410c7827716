package app.device3

/**
 * What the phone offers for paying on it (read by DeviceRepository.getRootCheckStates): the OS
 * API level, NFC with an adapter present, host card emulation and enrolled biometrics.
 */
class DeviceFeaturesInfo(
    private val osApiLevel: Int,
    private val hasNfc: Boolean,
    private val hasHce: Boolean,
    private val hasBiometrics: Boolean
) : Device {
    override fun apiLevel(): Int = osApiLevel
    override fun hasNfc(): Boolean = hasNfc
    override fun hasHce(): Boolean = hasHce
    override fun hasBiometrics(): Boolean = hasBiometrics
}
