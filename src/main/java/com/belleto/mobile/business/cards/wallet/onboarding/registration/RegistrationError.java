package com.belleto.mobile.business.cards.wallet.onboarding.registration;

import app.device3.RootDetection;
import com.sybetra.mtp.MeaCheckedException;

/**
 * Why registering this device with the wallet failed. A retryable error lets the user try again;
 * the others end the registration.
 */
public abstract class RegistrationError extends Exception {

    public static final RegistrationError GoogleServicesNotAvailable = new Other("Google Play services are not available", false);

    RegistrationError(String message) {
        super(message);
    }

    public abstract boolean isRetryable();

    /** The registration error that a wallet SDK failure (its MeaErrorCode) means. */
    public static RegistrationError of(Throwable error) {
        if (error instanceof RegistrationError) {
            return (RegistrationError) error;
        }
        int code = error instanceof MeaCheckedException ? ((MeaCheckedException) error).getErrorCode() : -1;
        if (code >= 2001 && code <= 2018) {
            return new UnsupportedDevice(new DeviceIssue.RootedDevice(RootDetection.values()[code - 2001]));
        }
        switch (code) {
            case 109: case 201: case 202: case 204:
                return new NetworkProblem(NetworkProblemType.NO_NETWORK);
            case 207: case 209:
                return new NetworkProblem(NetworkProblemType.TRANSFER_PROBLEM);
            case 507: case 508:
                return new NetworkProblem(NetworkProblemType.SERVER_ERROR);
            case 111:
                return GoogleServicesNotAvailable;
            case 102: case 104: case 105: case 107: case 603:
                return new UnsupportedDevice(DeviceIssue.Unknown);
            default:
                return new Other(String.valueOf(error.getMessage()), true);
        }
    }

    public enum NetworkProblemType { TRANSFER_PROBLEM, SERVER_ERROR, NO_NETWORK }

    public static final class NetworkProblem extends RegistrationError {
        private final NetworkProblemType type;

        public NetworkProblem(NetworkProblemType type) {
            super("Network problem: " + type);
            this.type = type;
        }

        public NetworkProblemType getType() {
            return type;
        }

        @Override
        public boolean isRetryable() {
            return true;
        }
    }

    /** Why the device can't hold a wallet. */
    public abstract static class UnsupportedReason {
        public abstract static class Rooted extends UnsupportedReason {
        }
    }

    public abstract static class DeviceIssue extends UnsupportedReason {
        public static final DeviceIssue Unknown = new DeviceIssue() {
        };

        public static final class RootedDevice extends UnsupportedReason.Rooted {
            private final RootDetection rootDetection;

            public RootedDevice(RootDetection rootDetection) {
                this.rootDetection = rootDetection;
            }

            public RootDetection getRootDetection() {
                return rootDetection;
            }
        }
    }

    public static final class UnsupportedDevice extends RegistrationError {
        private final UnsupportedReason issue;

        public UnsupportedDevice(UnsupportedReason issue) {
            super("Unsupported device");
            this.issue = issue;
        }

        public UnsupportedReason getIssue() {
            return issue;
        }

        public UnsupportedReason getReason() {
            return issue;
        }

        @Override
        public boolean isRetryable() {
            return false;
        }
    }

    static final class Other extends RegistrationError {
        private final boolean retryable;

        Other(String message, boolean retryable) {
            super(message);
            this.retryable = retryable;
        }

        @Override
        public boolean isRetryable() {
            return retryable;
        }
    }
}
