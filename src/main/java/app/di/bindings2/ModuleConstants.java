/*
 * Holds app-wide constants: the int themeResId and a read-only map of remote-configuration
 * defaults. The private defaults() builds that map once, during static initialisation of the
 * class.
 */
package app.di.bindings2;

public final class ModuleConstants {
  public static final int themeResId = 2132017154;

  /**
   * The remote configuration's in-app defaults, in force until a fetch brings newer values: every
   * feature that the code asks the configuration about is on (of the virtual assistant's two, the
   * app's own chat, not the internet bank's), no certificate pins are set, and no minimum app
   * version is required.
   */
  public static final java.util.Map<String, Object> REMOTE_CONFIG_DEFAULTS = defaults();

  /**
   * Fills a mutable HashMap first and wraps it only at the end. Because REMOTE_CONFIG_DEFAULTS is
   * assigned from this during class initialisation, the map is complete before any other code can
   * read the field.
   */
  private static java.util.Map<String, Object> defaults() {
    java.util.Map<String, Object> defaults = new java.util.HashMap<>();
    String[] features = {
        "feature_adobe_analytics", "feature_alias_payment", "feature_alias_payment_promotion",
        "feature_app_to_ibank", "feature_biometric_fingerprint", "feature_biometric_prompting",
        "feature_biometric_support_library", "feature_biometrics", "feature_card_internet_shopping",
        "feature_card_limit_management", "feature_card_limits", "feature_card_pin_reminder",
        "feature_card_replacement", "feature_card_token_management", "feature_cards",
        "feature_cards_bio_wallet", "feature_cards_corporate", "feature_cards_wallet",
        "feature_contact", "feature_customer_selection", "feature_e_saver", "feature_e_saver_image",
        "feature_google_pay", "feature_messaging_center", "feature_overview",
        "feature_overview_account_preferences", "feature_overview_account_preferences_alias",
        "feature_overview_account_preferences_balance_hiding",
        "feature_overview_account_preferences_ibank", "feature_overview_accounts", "feature_overview_actions",
        "feature_overview_expenses", "feature_overview_loan_offer", "feature_overview_mid_offers",
        "feature_overview_search", "feature_overview_search_debounced",
        "feature_overview_search_history", "feature_overview_search_remote",
        "feature_overview_search_rewrite", "feature_overview_statement", "feature_overview_totals",
        "feature_overview_transaction_details_rewrite", "feature_pega", "feature_pfm",
        "feature_pfm_2021", "feature_pfm_details", "feature_pfm_initial_onboarding",
        "feature_pfm_preferences", "feature_pin", "feature_privacy_settings", "feature_promotion",
        "feature_push", "feature_recurring_login_screen", "feature_services",
        "feature_services_agreements", "feature_transaction_details_info",
        "feature_transaction_details_to_new_payment", "feature_transfer",
        "feature_transfer_instant", "feature_transfer_myaccounts",
        "feature_transfer_native_banklink", "feature_transfer_nearby_accounts",
        "feature_transfer_payment_request", "feature_transfer_payment_request_qr",
        "feature_transfer_remote_search", "feature_transfer_services",
        "feature_transfer_services_e_invoices", "feature_transfer_services_payments_list",
        "feature_user_privacy", "feature_virtual_assistant",
        "feature_white_theme",
    };
    // Every listed feature key maps to Boolean true. A name listed twice would overwrite the same
    // entry, so the order of the array has no effect on the result.
    for (String feature : features) {
      defaults.put(feature, true);
    }
    // These keys get String values rather than booleans, so a string read of any of them finds a
    // value of the matching type.
    defaults.put("certificate_pins_ee", "");
    defaults.put("certificate_pins_lv", "");
    defaults.put("certificate_pins_lt", "");
    defaults.put("card_art_version", "");
    // Written as 0L, so the boxed value is a Long rather than an Integer. A reader that casts the
    // default to Long depends on this suffix.
    defaults.put("remote_config_min_supported_version", 0L);
    // Any put or remove on the public map throws UnsupportedOperationException. The backing
    // HashMap is referenced only inside this method, so the contents stay as filled above.
    return java.util.Collections.unmodifiableMap(defaults);
  }
}
