package com.belleto.mobile.business.onboarding

/** The wallet onboarding's progress, as its flow names it (OnboardingRepository.observeWalletOnboardingState). */
typealias WalletOnboardingState = OnboardingStatus
