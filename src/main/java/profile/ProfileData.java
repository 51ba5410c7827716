package profile;

import com.sylatix.mchipengine.utils.MChipByteArray;
import com.sylatix.mchipengine.walletinterface.walletprofile.Record;

import java.util.List;

/**
 * The applications a card profile offers (primary and, optionally, alternate), the FCI it
 * answers a PPSE select with and the records a terminal reads.
 */
public class ProfileData {

    private final AidData primaryAidData;
    private final AidData alternateAidData;
    private final MChipByteArray ppseFci;
    private final List<Record> records;

    public ProfileData(AidData primaryAidData, AidData alternateAidData, MChipByteArray ppseFci, List<Record> records) {
        this.primaryAidData = primaryAidData;
        this.alternateAidData = alternateAidData;
        this.ppseFci = ppseFci;
        this.records = records;
    }

    public AidData getPrimaryAidData() {
        return primaryAidData;
    }

    public AidData getAlternateAidData() {
        return alternateAidData;
    }

    public MChipByteArray getPpseFci() {
        return ppseFci;
    }

    public List<Record> getRecords() {
        return records;
    }
}
