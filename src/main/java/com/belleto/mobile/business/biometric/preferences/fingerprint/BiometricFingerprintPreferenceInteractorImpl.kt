/*
 * On activation, stores the biometric key as invalidated exactly when the repository holds no
 * biometric keys, then reports BiometricComponent to the listener.
 */
package com.belleto.mobile.business.biometric.preferences.fingerprint

import app.biometric4.BiometricRepository
import app.di.preferences.BiometricComponent
import app.overview.nodes.NodeView
import app.router.RouterInteractor

internal class BiometricFingerprintPreferenceInteractorImpl(
    private val biometricRepository: BiometricRepository,
    private val listener: NodeView
) : RouterInteractor<BiometricComponent>() {

    override fun onActivate2() {
        biometricRepository.apply {
            // For example, with no keys stored hasBiometricKeys is false, so true is stored.
            setBiometricKeyInvalidated(!hasBiometricKeys())
        }
        listener.openNode(BiometricComponent::class)
    }
}
