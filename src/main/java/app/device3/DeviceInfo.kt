/*
 * Device and app version details; deviceName joins manufacturer and model with one space.
 */
package app.device3

class DeviceInfo internal constructor(
    private val manufacturer: String,
    private val model: String,
    versionCode: Int,
    val releaseVersion: String,
    val appVersion: String
) {

    val deviceName get() = "$manufacturer $model"
}
