/*
 * On activation, it synchronously stores a biometric-login flag computed from the repository's
 * enrollment check, then opens the BiometricAuthAction node through the listener, so the flag is
 * written before the node opens.
 */
package com.belleto.mobile.business.biometric.preferences.prompting

import app.biometric12.BiometricAuthAction
import app.biometric4.BiometricRepository
import app.overview.nodes.NodeView
import app.router.RouterInteractor

internal class BiometricPromptingPreferenceInteractorImpl(
    private val biometricRepository: BiometricRepository,
    private val listener: NodeView
) : RouterInteractor<BiometricAuthAction>() {

    override fun onActivate() {
        val isBiometricEnrolled = biometricRepository.isBiometricEnrolled()
        biometricRepository.setBiometricLoginEnabled(enabled = isBiometricEnrolled.not())

        listener.openNode(BiometricAuthAction::class)
    }
}
