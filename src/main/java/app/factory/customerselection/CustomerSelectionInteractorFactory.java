package app.factory.customerselection;

import a40.d_2;

import app.device3.DeviceRepository;

import app.di.expenses.BankInfoRepository;

import app.di.firebase.FirebaseAnalyticsTracker;

import app.factories.core3.CustomerListView;

import app.login.domain.LoginCredentialsRepository;

import app.router.StreamProvider;

import b40.b_2;

import com.belleto.mobile.business.customer.selection.CustomerSelectionInteractorImpl;

import f50.a_2;

/**
 * Supplies CustomerSelectionInteractorImpl from seven providers. The field order matches the order
 * of the interactor's constructor arguments.
 */
public final class CustomerSelectionInteractorFactory implements d_2<CustomerSelectionInteractorImpl> {
  public final a_2<DeviceRepository> firstProvider;

  public final a_2<CustomerListView> secondProvider;

  public final a_2<BankInfoRepository> thirdProvider;

  public final a_2<FirebaseAnalyticsTracker> fourthProvider;

  public final a_2<LoginCredentialsRepository> fifthProvider;

  public final a_2<SessionExpiryListener> sixthProvider;

  public final a_2<StreamProvider<b_2>> seventhProvider;

  public CustomerSelectionInteractorFactory(a_2<DeviceRepository> firstProvider,
      a_2<CustomerListView> secondProvider, a_2<BankInfoRepository> thirdProvider,
      a_2<FirebaseAnalyticsTracker> fourthProvider, a_2<LoginCredentialsRepository> fifthProvider,
      a_2<SessionExpiryListener> sixthProvider, a_2<StreamProvider<b_2>> seventhProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor, so the two must change
   * together.
   */
  public static CustomerSelectionInteractorFactory create(a_2<DeviceRepository> firstProvider,
      a_2<CustomerListView> secondProvider, a_2<BankInfoRepository> thirdProvider,
      a_2<FirebaseAnalyticsTracker> fourthProvider, a_2<LoginCredentialsRepository> fifthProvider,
      a_2<SessionExpiryListener> sixthProvider, a_2<StreamProvider<b_2>> seventhProvider) {
    return new CustomerSelectionInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
  }

  /**
   * Arguments are passed by position. Adding or reordering an interactor dependency must be
   * mirrored in the fields, the constructor, create and get.
   */
  public static CustomerSelectionInteractorImpl newInstance(DeviceRepository deviceRepository,
      CustomerListView customerListView, BankInfoRepository bankInfoRepository,
      FirebaseAnalyticsTracker firebaseAnalyticsTracker, LoginCredentialsRepository loginCredentialsRepository,
      SessionExpiryListener sessionExpiryListener, StreamProvider<b_2> streamProvider) {
    return new CustomerSelectionInteractorImpl(deviceRepository, customerListView, bankInfoRepository, firebaseAnalyticsTracker, loginCredentialsRepository, sessionExpiryListener, streamProvider);
  }

  @Override
  public CustomerSelectionInteractorImpl get() {
    // Java evaluates the providers left to right. Every call yields a new interactor instance.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
  }
}
