package app.emv.tags;

/**
 * The cardholder verification of an MChip transaction, from its CVM Results (tag 9F34): the method
 * and whether it was performed.
 */
public class MChipCvmData {

    public enum CvmMethod {
        NO_CVM, ONLINE_PIN, SIGNATURE, CDCVM
    }

    private final CvmMethod cvmMethod;
    private final boolean performed;

    public MChipCvmData(CvmMethod cvmMethod, boolean performed) {
        this.cvmMethod = cvmMethod;
        this.performed = performed;
    }

    public CvmMethod getCvmMethod() {
        return cvmMethod;
    }

    public boolean isPerformed() {
        return performed;
    }
}
