/*
 * Holds one shared OAEP parameter set: SHA-256 as the main digest, MGF1 with SHA-1 as the mask
 * digest, and the default empty label.
 */
package app.crypto2

import java.security.spec.MGF1ParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

internal object OaepSpecs {
    val oaepSpec = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
}
