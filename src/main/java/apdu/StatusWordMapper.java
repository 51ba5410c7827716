/*
 * Turns an engine ErrorCode into an R-APDU with no data, holding only the ISO 7816-4 status word
 * chosen by the switch. The enum has no constants and only serves as a holder for the static
 * toResponse method. Most codes map to 6F00; only codes tied to a distinct ISO condition (length,
 * INS, CLA, P1-P2, file, record, security or conditions of use) get a specific status word.
 */
package apdu;

import com.sylatix.mchipengine.exceptions.ErrorCode;

public enum StatusWordMapper {
    ;

    private StatusWordMapper(){

    }

    /**
     * Each call returns a new Response built from a char holding SW1 in the high byte and SW2 in
     * the low byte, so 0x6985 gives SW1 69 and SW2 85; a null errorCode makes the switch throw
     * NullPointerException.
     */
    public static Response toResponse(final ErrorCode errorCode) {

        // values are ISO 7816-4 status words (SW1 SW2)
        switch (errorCode) {
            // Missing or malformed card profile data, such as absent AIDs, PAN, keys or track
            // data, is reported as 6F00, the ISO "no precise diagnosis" word, so the terminal
            // cannot tell these causes apart.
            case ERROR_PROFILE_DOES_NOT_SUPPORT_DSRP_TRANSACTIONS:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_DRSP_PROFILE_DATA:
                return new Response((char) 0x6F00);
            case TRANSACTION_STOPPED_BY_WALLET:
                return new Response((char) 0x6F00);
            // 6985 is "conditions of use not satisfied", shared by a busy transaction manager, an
            // offline terminal and CONDITIONS_OF_USE_NOT_SATISFIED itself.
            case TRANSACTION_MANAGER_IS_BUSY:
                return new Response((char) 0x6985);
            case ERROR_NULL_DATA_SUPPLIED:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_CDOL1_DATA:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_UDOL_DATA:
                return new Response((char) 0x6F00);
            case ERROR_PROFILE_HAS_INVALID_FCI_DATA:
                return new Response((char) 0x6F00);
            case ERROR_EMPTY_CARD_PROFILE_PROVIDED:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_PROFILE_CAPABILITIES:
                return new Response((char) 0x6F00);
            // SW1 65 signals an execution error; contactless not supported, PROCESSING_ERROR and
            // NO_VALID_CREDENTIALS all end with 6500.
            case ERROR_PROFILE_DOES_NOT_SUPPORT_CONTACTLESS_TRANSACTIONS:
                return new Response((char) 0x6500);
            case ERROR_MISSING_CONTACTLESS_PROFILE_DATA:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_PRIMARY_AID_DATA_IN_PROFILE:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_ALTERNATE_AID_DATA_IN_PROFILE:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_AID_IN_PROFILE:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_CVR_MASK_IN_PROFILE:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_GPO_RESPONSE_IN_PROFILE:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_PAYMENT_FCI_IN_PROFILE:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_CURRENCY_CODE_IN_PROFILE:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_TRACK_CONSTRUCTION_DATA:
                return new Response((char) 0x6F00);
            case ERROR_BADLY_FORMED_TRACK_CONSTRUCTION_DATA:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_ICC_PRIVATE_KEY:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_ISSUER_APPLICATION_DATA:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_PPSE_FCI:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_PIN_IV_CVC3_TRACK2:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_PAN:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_CARD_COUNTRY_CODE_PAN:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_EXPIRATION_DATE:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_TRACK2_EQUIVALENT_DATA:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_AIP:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_PAN_SEQUENCE_NUMBER:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_DECLINE_CONDITIONS:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_CARD_COUNTRY_CODE:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_PAYMENT_ACCOUNT_REFERENCE:
                return new Response((char) 0x6F00);
            case ERROR_PROFILE_HAS_INVALID_GPO_DATA:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_RECORD_DATA:
                return new Response((char) 0x6F00);
            case ERROR_NULL_COMMON_DATA_SUPPLIED:
                return new Response((char) 0x6F00);
            case ERROR_NULL_ALTERNATE_AID_SUPPLIED:
                return new Response((char) 0x6F00);
            case ERROR_MISSING_CDOL1_RELATED_LENGTH:
                return new Response((char) 0x6F00);
            case ERROR_ISSUER_APPLICATION_DATA_TOO_SHORT:
                return new Response((char) 0x6F00);
            case PROCESSING_ERROR:
                return new Response((char) 0x6500);
            case TERMINAL_INACTIVITY_TIMEOUT:
                return new Response((char) 0x6F00);
            // CommandApdu throws WRONG_COMMAND_LENGTH for fewer than four bytes, and
            // CommandRegistry throws INVALID_LC_BYTE when a handler reads past the input; both,
            // like the Le and terminal data cases, return 6700, "wrong length".
            case WRONG_COMMAND_LENGTH:
                return new Response((char) 0x6700);
            case ERROR_INVALID_APDU_CASE:
                return new Response((char) 0x6F00);
            // Thrown by CommandRegistry.createHandler for an unregistered INS byte; 6D00 is
            // "instruction code not supported".
            case INSTRUCTION_CODE_NOT_SUPPORTED:
                return new Response((char) 0x6D00);
            // 6E00 is "class not supported", the CLA byte counterpart of 6D00.
            case CLASS_NOT_SUPPORTED:
                return new Response((char) 0x6E00);
            // 6A86 is "incorrect parameters P1-P2".
            case WRONG_P1P2_PARAMETERS:
                return new Response((char) 0x6A86);
            case INVALID_LC_BYTE:
                return new Response((char) 0x6700);
            case INVALID_LE_BYTE:
                return new Response((char) 0x6700);
            case INVALID_APDU_CASE:
                return new Response((char) 0x6F00);
            // 6A82 is "file or application not found".
            case FILE_NOT_FOUND:
                return new Response((char) 0x6A82);
            case CONDITIONS_OF_USE_NOT_SATISFIED:
                return new Response((char) 0x6985);
            case ERROR_INPUT_TAG_IS_WRONG_LENGTH:
                return new Response((char) 0x6F00);
            case ERROR_OUTPUT_DATA_IS_WRONG_LENGTH:
                return new Response((char) 0x6F00);
            case MISSING_TERMINAL_DATA_ELEMENT:
                return new Response((char) 0x6700);
            case TRANSACTION_NOT_ALLOWED_ON_OFFLINE_TERMINAL:
                return new Response((char) 0x6985);
            case MISSING_TRANSACTION_OUTPUT_DATA:
                return new Response((char) 0x6F00);
            case MISSING_TRANSACTION_DATA_MANAGER:
                return new Response((char) 0x6F00);
            // Both an invalid record number and a missing record give 6A83, "record not found".
            case INVALID_RECORD_NO:
                return new Response((char) 0x6A83);
            case RECORD_NOT_FOUND:
                return new Response((char) 0x6A83);
            case TRANSIT_IS_NOT_SUPPORTED:
                return new Response((char) 0x6F00);
            case TERMINAL_REQUESTED_DECLINE:
                return new Response((char) 0x6F00);
            case ERROR_NULL_PROFILE_SUPPLIED:
                return new Response((char) 0x6F00);
            case ATTEMPT_TO_SET_INVALID_CRYPTOGRAM_TYPE_IN_CVR:
                return new Response((char) 0x6F00);
            // 6982 is "security status not satisfied".
            case PERSISTENT_TRANSACTION_CONTEXT_NOT_SUPPORTED:
                return new Response((char) 0x6982);
            case UNEXPECTED_ERROR:
                return new Response((char) 0x6F00);
            // 6981 is "command incompatible with file structure".
            case COMMAND_INCOMPATIBLE:
                return new Response((char) 0x6981);
            case NO_VALID_CREDENTIALS:
                return new Response((char) 0x6500);
            // Any code not listed above, including ones added to ErrorCode later, falls back to 0x6F00.
            default:
                return new Response((char) 0x6F00);
        }
    }
}
