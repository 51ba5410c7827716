/*
 * Builds the customer selection interactor from seven dependencies, including device, bank info
 * and login credential repositories, a Firebase analytics tracker, a session expiry listener and a
 * typed stream provider. create stores the seven providers in fields named first to seventh. Each
 * get call reads them in that order and passes the values to newInstance, which calls the
 * constructor positionally. No value is cached, so every get call builds a new interactor from
 * fresh provider results.
 */
package app.factory.customerselection;

import dagger.internal.Factory;

import app.device3.DeviceRepository;

import app.di.expenses.BankInfoRepository;

import app.di.firebase.FirebaseAnalyticsTracker;

import app.factories.core3.CustomerListView;

import app.login.domain.LoginCredentialsRepository;

import app.router.StreamProvider;

import b40.b_2;

import com.belleto.mobile.business.customer.selection.CustomerSelectionInteractorImpl;

import javax.inject.Provider;

public final class CustomerSelectionInteractorFactory implements Factory<CustomerSelectionInteractorImpl> {
  public final Provider<DeviceRepository> firstProvider;

  public final Provider<CustomerListView> secondProvider;

  public final Provider<BankInfoRepository> thirdProvider;

  public final Provider<FirebaseAnalyticsTracker> fourthProvider;

  public final Provider<LoginCredentialsRepository> fifthProvider;

  public final Provider<SessionExpiryListener> sixthProvider;

  /**
   * The element type of this stream provider is b_2, taken as it stands from its import.
   */
  public final Provider<StreamProvider<b_2>> seventhProvider;

  public CustomerSelectionInteractorFactory(Provider<DeviceRepository> firstProvider,
      Provider<CustomerListView> secondProvider, Provider<BankInfoRepository> thirdProvider,
      Provider<FirebaseAnalyticsTracker> fourthProvider, Provider<LoginCredentialsRepository> fifthProvider,
      Provider<SessionExpiryListener> sixthProvider, Provider<StreamProvider<b_2>> seventhProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
  }

  public static CustomerSelectionInteractorFactory create(Provider<DeviceRepository> firstProvider,
      Provider<CustomerListView> secondProvider, Provider<BankInfoRepository> thirdProvider,
      Provider<FirebaseAnalyticsTracker> fourthProvider, Provider<LoginCredentialsRepository> fifthProvider,
      Provider<SessionExpiryListener> sixthProvider, Provider<StreamProvider<b_2>> seventhProvider) {
    return new CustomerSelectionInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
  }

  /**
   * The parameters line up one-to-one with the seven provider fields. Adding or reordering a
   * dependency means changing the fields, the constructor, create, this method and get together,
   * because the calls match only by position.
   */
  public static CustomerSelectionInteractorImpl newInstance(DeviceRepository deviceRepository,
      CustomerListView customerListView, BankInfoRepository bankInfoRepository,
      FirebaseAnalyticsTracker firebaseAnalyticsTracker, LoginCredentialsRepository loginCredentialsRepository,
      SessionExpiryListener sessionExpiryListener, StreamProvider<b_2> streamProvider) {
    return new CustomerSelectionInteractorImpl(deviceRepository, customerListView, bankInfoRepository, firebaseAnalyticsTracker, loginCredentialsRepository, sessionExpiryListener, streamProvider);
  }

  @Override
  public CustomerSelectionInteractorImpl get() {
    // The seven providers are all read before construction begins, in field order first to
    // seventh. If any provider throws, no interactor is built.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
  }
}
