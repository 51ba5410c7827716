package com.sybetra.mtp;

/**
 * Life-cycle state of a digitized card, with what each state allows: selecting the card, sending a
 * request for it, paying with it, suspending or resuming it, deactivating it and deleting it. An
 * allowed step gives -1, else the MeaErrorCode that refuses it.
 */
public enum MeaCardState {
    //                      select request payment stateChange deactivate delete
    DIGITIZATION_STARTED(1014, 1014, 1014, 1014, -1, -1),
    DIGITIZED(-1, 1001, 1001, 1001, -1, -1),
    PROVISIONED(-1, -1, 1002, -1, -1, -1),
    PROVISION_FAILED(1007, 1007, 1007, 1007, -1, -1),
    ACTIVE(-1, -1, -1, -1, -1, -1),
    SUSPENDED(-1, -1, 1003, -1, -1, -1),
    DEACTIVATED(1016, 1016, 1016, 1016, 1016, -1),
    MARKED_FOR_DELETION(1004, 1004, 1004, 1004, 1004, 1004);

    private final Rules rules;

    MeaCardState(int selection, int request, int payment, int stateChange, int deactivation, int deletion) {
        this.rules = new Rules(selection, request, payment, stateChange, deactivation, deletion);
    }

    public Rules getRules() {
        return rules;
    }

    public static final class Rules {
        private final int selection;
        private final int request;
        private final int payment;
        private final int stateChange;
        private final int deactivation;
        private final int deletion;

        Rules(int selection, int request, int payment, int stateChange, int deactivation, int deletion) {
            this.selection = selection;
            this.request = request;
            this.payment = payment;
            this.stateChange = stateChange;
            this.deactivation = deactivation;
            this.deletion = deletion;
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

        public int checkStateChange() {
            return stateChange;
        }

        public int checkDeactivation() {
            return deactivation;
        }

        public int checkDeletion() {
            return deletion;
        }
    }
}
