package com.sybetra.mtp;

/**
 * Life-cycle state of a digitized card, with what each state allows: selecting the card, sending a
 * request for it, paying with it. An allowed step gives -1, else the MeaErrorCode that refuses it.
 */
public enum MeaCardState {
    DIGITIZATION_STARTED(1014, 1014, 1014),
    DIGITIZED(-1, 1001, 1001),
    PROVISIONED(-1, -1, 1002),
    PROVISION_FAILED(1007, 1007, 1007),
    ACTIVE(-1, -1, -1),
    SUSPENDED(-1, -1, 1003),
    DEACTIVATED(1016, 1016, 1016),
    MARKED_FOR_DELETION(1004, 1004, 1004);

    private final Rules rules;

    MeaCardState(int selection, int request, int payment) {
        this.rules = new Rules(selection, request, payment);
    }

    public Rules getRules() {
        return rules;
    }

    public static final class Rules {
        private final int selection;
        private final int request;
        private final int payment;

        Rules(int selection, int request, int payment) {
            this.selection = selection;
            this.request = request;
            this.payment = payment;
        }

        public int checkSelection() {
            return selection;
        }

        public int checkRequest() {
            return request;
        }

        public int checkPayment() {
            return payment;
        }
    }
}
