/*
 * Keeps one SessionRequest record in the ENVIRONMENT_CONT storage container through the readData
 * and writeData calls inherited from StorageBackedRepository. Every getter reads the whole record
 * and returns one field of it. Every setter reads the record, changes one field and writes the
 * whole record back, so other fields are kept. initializeLde must run first: until a record
 * exists, every call that reads it throws ProcessingException.
 */
package com.sybetra.mtp;

class LdeEnvironment extends StorageBackedRepository {

	// ----------------------------------------------------------------------------------------------------------------
	// Basic
	// ----------------------------------------------------------------------------------------------------------------

	public LdeEnvironment(KeyManagerHolder cryptoProvider) {
		// Binds this repository to the ENVIRONMENT_CONT container, so readData and writeData act
		// on that container's record.
		super(cryptoProvider, CardStoreType.ENVIRONMENT_CONT);
	}

	// ----------------------------------------------------------------------------------------------------------------
	// Business logic
	// ----------------------------------------------------------------------------------------------------------------

	public void updateLde(ByteArray id, String userId) throws ProcessingException {
		// Read-modify-write: only the remote URL and session id change, and the other stored
		// fields are written back unchanged.
		final SessionRequest currentLde = getLde();
		currentLde.setRemoteUrl(userId);
		currentLde.setSessionId(id);
		setLdeState(currentLde);
	}

	@Override
	public String getDeviceFingerprint() throws ProcessingException {
		// Returns the fingerprint saved in the record. The parent's own value is read only once,
		// in initializeLde.
		return getLde().getDeviceFgp();
	}

	public void initializeLde() throws ProcessingException {
		String phoneSerial = RandomBytes.generate(16).toHexString();
		String fingerprint = super.getDeviceFingerprint();
		// Replaces whatever record was stored with a new one built from fresh random bytes and the
		// parent's fingerprint.
		setLdeState(new SessionRequest(phoneSerial, fingerprint, 2));
	}

	public long getLdeExpiry() throws ProcessingException {
		return getLde().getLastStepUpAuthTime();
	}

	public String getLdeKey() throws ProcessingException {
		return getLde().getPaymentAppInstanceId();
	}

	public String getLdeSerial() throws ProcessingException {
		return getLde().getRemoteUrl();
	}

	public int getLdeCount() throws ProcessingException {
		return getLde().getStepUpAuthAmountCounter();
	}

	public ByteArray getLdeBlob() throws ProcessingException {
		return getLde().getSessionId();
	}

	public int getLdeVersion() throws ProcessingException {
		return getLde().getRequestCounter();
	}

	public boolean isLdeActive() {
		return isContactlessEnvironment();
	}

	public void setLdeCounter(int counter) throws ProcessingException {
		// Relies on the SessionRequest setter returning the updated record, because its return
		// value is what gets written back.
		setLdeState(getLde().setRequestCounter(counter));
	}

	public void setLdeExpiry(long lastStepUpAuthTime) throws ProcessingException {
		setLdeState(getLde().setLastStepUpAuthTime(lastStepUpAuthTime));
	}

	public void setLdeCount(int stepUpAuthAmountCounter) throws ProcessingException {
		setLdeState(getLde().setStepUpAuthAmountCounter(stepUpAuthAmountCounter));
	}

	private SessionRequest getLde() throws ProcessingException {
		// The stored object must be a SessionRequest, or the cast throws ClassCastException; a
		// missing record becomes ProcessingException.
		SessionRequest response = (SessionRequest) super.readData();
		if (response == null) {
			throw new ProcessingException("LDE is not initialized");
		}
		return response;
	}

	private void setLdeState(SessionRequest response) throws ProcessingException {
		super.writeData(response);
	}
}
