/*
 * Maps a GraphQL response to an ErrorInfo. Every listed error is logged with its numeric code, the
 * first error alone becomes the result together with the response id, and a response that reports
 * no errors maps to null. Codes come from a switch on category and then on the code inside it,
 * with 508 for any pair not listed.
 */
package com.sybetra.mtp;

class ErrorResponseMapper implements TypedMarker<GraphQlResponse>{
    private static final String logTag = "ac";

    /**
     * Gives an empty string for null details so the log call still gets a message.
     */
    private String describeError(ErrorDetails errorDetails) {
        if (errorDetails != null) {
            return String.format("Category: %s Code: %s Description: %s Emitter: %s",
                    errorDetails.getCategory(),
                    errorDetails.getCode(),
                    errorDetails.getDescription(),
                    errorDetails.getEmitter());
        }
        return "";
    }

    @Override
    public ErrorInfo map(GraphQlResponse data) {

        // Stays null when hasErrors is false; a response where hasErrors is true but the array is
        // empty falls through to INTERNAL_SERVER_ERROR.
        ErrorInfo error = null;
        if (data.hasErrors()) {
            ErrorDetails[] errors = data.getErrors();
            if (errors.length > 0) {
                logErrors(errors);
                ErrorDetails errorDetails = errors[0];
                // E.g. a first error of category VALIDATION with code MISSING_FIELD gives code
                // 505, with its description and code in the message.
                error = new ErrorInfo(toErrorCode(errorDetails), String.format("Description: %s, Code: %s", errorDetails.getDescription(), errorDetails.getCode()))
                        .withRemoteResponseId(data.getResponseId());
            }
            if (error == null) {
                error = new ErrorInfo(MeaErrorCode.INTERNAL_SERVER_ERROR);
            }
        }
        return error;
    }

    private void logErrors(ErrorDetails[] errors) {
        for (ErrorDetails errorDetails : errors) {
            int meaErrorCode = toErrorCode(errorDetails);
            MtpLogger.logWithCode(logTag, meaErrorCode, describeError(errorDetails));
        }
    }

    /**
     * A null category or code goes straight to 508. DUPLICATE_REQUEST depends on the category: 504
     * under REGISTRATION, 209 under WORKFLOW.
     */
    private int toErrorCode(ErrorDetails errorDetails) {

        if (errorDetails.getCategory() != null && errorDetails.getCode() != null) {
            switch (errorDetails.getCategory()) {
                case REGISTRATION:

                    // A code not listed for its category breaks out to 508, e.g. REGISTRATION with
                    // EXPIRED.
                    switch (errorDetails.getCode()) {
                        case DUPLICATE_REQUEST:
                            return 504;
                        case UNSUPPORTED:
                            return 603;
                    }
                    break;
                case VALIDATION:
                    switch (errorDetails.getCode()) {
                        case INVALID_FIELD_VALUE:
                        case MISSING_FIELD:
                            return 505;
                        case EXPIRED:
                            // The same EXPIRED code gives 613 only when the description is exactly
                            // eligibilityReceipt; otherwise it gives 601, the value CARD_DATA also
                            // maps to.
                            if ("eligibilityReceipt".equals(errorDetails.getDescription())) {
                                return 613;
                            } else {
                                return 601;
                            }
                        case CARD_DATA:
                            return 601;
                    }
                    break;
                case CRYPTOGRAPHY:
                    switch (errorDetails.getCode()) {
                        case KEYS_MISSING:
                            return 614;
                        case OPERATION_FAILED:
                            return 602;
                    }
                    break;
                case DIGITIZATION:
                    switch (errorDetails.getCode()) {
                        case UNSUPPORTED:
                            return 604;
                        case EXCEEDED:
                            return 1007;
                        case VELOCITY_CHECK_REACHED:
                            return 615;
                    }
                    break;
                case WORKFLOW:
                    switch (errorDetails.getCode()) {
                        case BAD_REQUEST:
                            return 602;
                        case DUPLICATE_REQUEST:
                            return 209;
                        case INVALID_OPERATION:
                            return 612;
                    }
                    break;
                case INTERNAL:
                    // No codes are listed for INTERNAL, so it always ends at 508.
                    switch (errorDetails.getCode()) {
                    }
                    break;
                case AUTHENTICATION:
                    // Any code under AUTHENTICATION gives 610, though a null code has already sent
                    // it to 508.
                    return 610;
            }
        }

        return 508;
    }
}
