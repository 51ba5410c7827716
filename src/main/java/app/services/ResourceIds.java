/*
 * Holds int resource identifiers as static constants, with no methods and no other state. The
 * fields up to RES_z1 are literals written out here; the rest each copy one field of the generated
 * R.string class, mostly under the same name, some under shorter or camel-case ones. The literal
 * fields are constant expressions, so javac inlines their values into code that reads them, and a
 * change here reaches that code only once it is recompiled. Nothing in the class turns an id into
 * text.
 */
package app.services;

/**
 * Declares only static fields and no constructor, so Java supplies a public no-argument one; an
 * instance would hold no data of its own.
 */
public final class ResourceIds {
    /**
     * RES_A through RES_Z take consecutive values from 2131821349 to 2131821374, one per letter,
     * so RES_C is RES_A + 2 = 2131821351.
     */
    public static final int RES_A = 2131821349;

    /**
     * RES_A0 through RES_Z0 run consecutively from 2131821401 to 2131821426. Together with the
     * neighbouring lowercase blocks they form one unbroken run from RES_A (2131821349) to RES_Q1
     * (2131821469).
     */
    public static final int RES_A0 = 2131821401;

    /**
     * RES_A1 through RES_Q1 are consecutive from 2131821453 to 2131821469, but the later
     * 1-suffixed capitals skip values. RES_A1 + 17 gives 2131821470, which no field here holds,
     * while RES_R1 is 2131821471, so a capital's id past Q cannot be found from RES_A1 by letter
     * offset.
     */
    public static final int RES_A1 = 2131821453;

    public static final int RES_B = 2131821350;

    public static final int RES_B0 = 2131821402;

    public static final int RES_B1 = 2131821454;

    public static final int RES_C = 2131821351;

    public static final int RES_C0 = 2131821403;

    public static final int RES_C1 = 2131821455;

    public static final int RES_D = 2131821352;

    public static final int RES_D0 = 2131821404;

    public static final int RES_D1 = 2131821456;

    public static final int RES_E = 2131821353;

    public static final int RES_E0 = 2131821405;

    public static final int RES_E1 = 2131821457;

    public static final int RES_F = 2131821354;

    public static final int RES_F0 = 2131821406;

    public static final int RES_F1 = 2131821458;

    public static final int RES_G = 2131821355;

    public static final int RES_G0 = 2131821407;

    public static final int RES_G1 = 2131821459;

    public static final int RES_H = 2131821356;

    public static final int RES_H0 = 2131821408;

    public static final int RES_H1 = 2131821460;

    public static final int RES_I = 2131821357;

    public static final int RES_I0 = 2131821409;

    public static final int RES_I1 = 2131821461;

    public static final int RES_J = 2131821358;

    public static final int RES_J0 = 2131821410;

    public static final int RES_J1 = 2131821462;

    public static final int RES_K = 2131821359;

    public static final int RES_K0 = 2131821411;

    public static final int RES_K1 = 2131821463;

    public static final int RES_L = 2131821360;

    public static final int RES_L0 = 2131821412;

    public static final int RES_L1 = 2131821464;

    public static final int RES_M = 2131821361;

    public static final int RES_M0 = 2131821413;

    public static final int RES_M1 = 2131821465;

    public static final int RES_N = 2131821362;

    public static final int RES_N0 = 2131821414;

    public static final int RES_N1 = 2131821466;

    public static final int RES_O = 2131821363;

    public static final int RES_O0 = 2131821415;

    public static final int RES_O1 = 2131821467;

    public static final int RES_P = 2131821364;

    public static final int RES_P0 = 2131821416;

    public static final int RES_P1 = 2131821468;

    public static final int RES_Q = 2131821365;

    public static final int RES_Q0 = 2131821417;

    public static final int RES_Q1 = 2131821469;

    public static final int RES_R = 2131821366;

    public static final int RES_R0 = 2131821418;

    /**
     * Two above RES_Q1; 2131821470 is held by no field in this class.
     */
    public static final int RES_R1 = 2131821471;

    public static final int RES_S = 2131821367;

    public static final int RES_S0 = 2131821419;

    /**
     * RES_S1 skips 2131821472, and RES_T1 and RES_U1 then follow directly at 2131821474 and
     * 2131821475.
     */
    public static final int RES_S1 = 2131821473;

    public static final int RES_T = 2131821368;

    public static final int RES_T0 = 2131821420;

    public static final int RES_T1 = 2131821474;

    public static final int RES_U = 2131821369;

    public static final int RES_U0 = 2131821421;

    public static final int RES_U1 = 2131821475;

    public static final int RES_V = 2131821370;

    public static final int RES_V0 = 2131821422;

    /**
     * RES_V1 is five above RES_U1 (2131821480 against 2131821475) and RES_W1 two above it at
     * 2131821482; from RES_X1 at 2131821483 the values step by one again, up to RES_Z1 at
     * 2131821485.
     */
    public static final int RES_V1 = 2131821480;

    public static final int RES_W = 2131821371;

    public static final int RES_W0 = 2131821423;

    public static final int RES_W1 = 2131821482;

    public static final int RES_X = 2131821372;

    public static final int RES_X0 = 2131821424;

    public static final int RES_X1 = 2131821483;

    public static final int RES_Y = 2131821373;

    public static final int RES_Y0 = 2131821425;

    public static final int RES_Y1 = 2131821484;

    public static final int RES_Z = 2131821374;

    public static final int RES_Z0 = 2131821426;

    public static final int RES_Z1 = 2131821485;

    /**
     * The unsuffixed lowercase fields split into two ranges. RES_a to RES_k lie much lower,
     * between 2131820589 and 2131820620, and are not evenly spaced (RES_a is 2131820589, RES_b
     * jumps to 2131820601, RES_e to 2131820613), while RES_l to RES_z sit just below RES_A.
     */
    public static final int RES_a = 2131820589;

    /**
     * RES_a0 through RES_z0 run consecutively from 2131821375 to 2131821400, starting right after
     * RES_Z (2131821374), so RES_a0 + 25 = RES_z0.
     */
    public static final int RES_a0 = 2131821375;

    /**
     * RES_a1 through RES_z1 are likewise consecutive, from 2131821427 to 2131821452, directly
     * after RES_Z0 and directly before RES_A1.
     */
    public static final int RES_a1 = 2131821427;

    /**
     * Only the letters a to f have a 2-suffixed field. These start at 2131821486, one above
     * RES_Z1, then skip a value after RES_c2 (2131821488) and after RES_d2 (2131821490), so RES_e2
     * is 2131821492 and RES_f2 2131821493.
     */
    public static final int RES_a2 = 2131821486;

    public static final int RES_b = 2131820601;

    public static final int RES_b0 = 2131821376;

    public static final int RES_b1 = 2131821428;

    public static final int RES_b2 = 2131821487;

    /**
     * RES_b, RES_c and RES_d are consecutive (2131820601 to 2131820603); the next step, to RES_e
     * at 2131820613, is ten.
     */
    public static final int RES_c = 2131820602;

    public static final int RES_c0 = 2131821377;

    public static final int RES_c1 = 2131821429;

    public static final int RES_c2 = 2131821488;

    public static final int RES_d = 2131820603;

    public static final int RES_d0 = 2131821378;

    public static final int RES_d1 = 2131821430;

    public static final int RES_d2 = 2131821490;

    public static final int RES_e = 2131820613;

    public static final int RES_e0 = 2131821379;

    public static final int RES_e1 = 2131821431;

    public static final int RES_e2 = 2131821492;

    public static final int RES_f = 2131820614;

    public static final int RES_f0 = 2131821380;

    public static final int RES_f1 = 2131821432;

    public static final int RES_f2 = 2131821493;

    /**
     * From RES_g on, a lowercase letter has no 2-suffixed field. RES_g is 2131820615; RES_h to
     * RES_k then run from 2131820617 to 2131820620, skipping 2131820616.
     */
    public static final int RES_g = 2131820615;

    public static final int RES_g0 = 2131821381;

    public static final int RES_g1 = 2131821433;

    public static final int RES_h = 2131820617;

    public static final int RES_h0 = 2131821382;

    public static final int RES_h1 = 2131821434;

    public static final int RES_i = 2131820618;

    public static final int RES_i0 = 2131821383;

    public static final int RES_i1 = 2131821435;

    public static final int RES_j = 2131820619;

    public static final int RES_j0 = 2131821384;

    public static final int RES_j1 = 2131821436;

    public static final int RES_k = 2131820620;

    public static final int RES_k0 = 2131821385;

    public static final int RES_k1 = 2131821437;

    /**
     * RES_l starts the second unsuffixed lowercase range at 2131821333, which is 713 above RES_k
     * (2131820620).
     */
    public static final int RES_l = 2131821333;

    public static final int RES_l0 = 2131821386;

    public static final int RES_l1 = 2131821438;

    public static final int RES_m = 2131821334;

    public static final int RES_m0 = 2131821387;

    public static final int RES_m1 = 2131821439;

    public static final int RES_n = 2131821335;

    public static final int RES_n0 = 2131821388;

    public static final int RES_n1 = 2131821440;

    /**
     * RES_o is two above RES_n (2131821337 against 2131821335), so no field here holds 2131821336;
     * RES_o to RES_z then step by one up to 2131821348.
     */
    public static final int RES_o = 2131821337;

    public static final int RES_o0 = 2131821389;

    public static final int RES_o1 = 2131821441;

    public static final int RES_p = 2131821338;

    public static final int RES_p0 = 2131821390;

    public static final int RES_p1 = 2131821442;

    public static final int RES_q = 2131821339;

    public static final int RES_q0 = 2131821391;

    public static final int RES_q1 = 2131821443;

    public static final int RES_r = 2131821340;

    public static final int RES_r0 = 2131821392;

    public static final int RES_r1 = 2131821444;

    public static final int RES_s = 2131821341;

    public static final int RES_s0 = 2131821393;

    public static final int RES_s1 = 2131821445;

    public static final int RES_t = 2131821342;

    public static final int RES_t0 = 2131821394;

    public static final int RES_t1 = 2131821446;

    public static final int RES_u = 2131821343;

    public static final int RES_u0 = 2131821395;

    public static final int RES_u1 = 2131821447;

    public static final int RES_v = 2131821344;

    public static final int RES_v0 = 2131821396;

    public static final int RES_v1 = 2131821448;

    public static final int RES_w = 2131821345;

    public static final int RES_w0 = 2131821397;

    public static final int RES_w1 = 2131821449;

    public static final int RES_x = 2131821346;

    public static final int RES_x0 = 2131821398;

    public static final int RES_x1 = 2131821450;

    public static final int RES_y = 2131821347;

    public static final int RES_y0 = 2131821399;

    public static final int RES_y1 = 2131821451;

    public static final int RES_z = 2131821348;

    public static final int RES_z0 = 2131821400;

    /**
     * Last literal field. Each block above rises strictly and no two blocks overlap, so no two
     * literal RES_ fields share a value.
     */
    public static final int RES_z1 = 2131821452;

    /** The labels of the mPOS app shortcut. */
    public static final int shortcut_mpos_short = lv.belleto.mobile.R.string.shortcut_mpos_short;

    /**
     * From here on, each field copies an R.string field instead of holding a literal, so its value
     * follows whatever id that generated class assigns.
     */
    public static final int shortcut_mpos_long = lv.belleto.mobile.R.string.shortcut_mpos_long;

    /** The texts of the agreements list's header and mPOS actions. */
    public static final int services_agreements_header_title = lv.belleto.mobile.R.string.services_agreements_header_title;

    /**
     * The installed and not-installed action texts are kept as two separate ids; this class holds
     * both and picks neither.
     */
    public static final int services_agreements_mpos_installed_action = lv.belleto.mobile.R.string.services_agreements_mpos_installed_action;

    public static final int services_agreements_mpos_not_installed_action = lv.belleto.mobile.R.string.services_agreements_mpos_not_installed_action;

    /** The texts of the services list (the internet bank's services by group, customer kind and country) and the services payments. */
    public static final int aliasDescriptionEmpty = lv.belleto.mobile.R.string.aliasDescriptionEmpty;

    public static final int aliasDescriptionFormat = lv.belleto.mobile.R.string.aliasDescriptionFormat;

    /**
     * giroPaymentTitle and giroPaymentDescription are camel-case and unsuffixed, and are separate
     * ids from the snake-case service_giro_payments fields further down.
     */
    public static final int giroPaymentDescription = lv.belleto.mobile.R.string.giroPaymentDescription;

    public static final int giroPaymentTitle = lv.belleto.mobile.R.string.giroPaymentTitle;

    /**
     * service_car_leasing has an unsuffixed title plus _ee, _lt and _lv titles, but its
     * description exists only in the three suffixed forms, with no unsuffixed description field.
     */
    public static final int service_car_leasing = lv.belleto.mobile.R.string.service_car_leasing;

    public static final int service_car_leasing_description_ee = lv.belleto.mobile.R.string.service_car_leasing_description_ee;

    public static final int service_car_leasing_description_lt = lv.belleto.mobile.R.string.service_car_leasing_description_lt;

    public static final int service_car_leasing_description_lv = lv.belleto.mobile.R.string.service_car_leasing_description_lv;

    public static final int service_car_leasing_ee = lv.belleto.mobile.R.string.service_car_leasing_ee;

    public static final int service_car_leasing_lt = lv.belleto.mobile.R.string.service_car_leasing_lt;

    public static final int service_car_leasing_lv = lv.belleto.mobile.R.string.service_car_leasing_lv;

    /**
     * Unlike car leasing, service_car_loan has no unsuffixed field: only the _ee, _lt and _lv
     * title and description triples.
     */
    public static final int service_car_loan_description_ee = lv.belleto.mobile.R.string.service_car_loan_description_ee;

    public static final int service_car_loan_description_lt = lv.belleto.mobile.R.string.service_car_loan_description_lt;

    public static final int service_car_loan_description_lv = lv.belleto.mobile.R.string.service_car_loan_description_lv;

    public static final int service_car_loan_ee = lv.belleto.mobile.R.string.service_car_loan_ee;

    public static final int service_car_loan_lt = lv.belleto.mobile.R.string.service_car_loan_lt;

    public static final int service_car_loan_lv = lv.belleto.mobile.R.string.service_car_loan_lv;

    /**
     * service_casco_insurance and service_claim_application each pair an unsuffixed field with an
     * _ee, _lt, _lv triple and have no description fields.
     */
    public static final int service_casco_insurance = lv.belleto.mobile.R.string.service_casco_insurance;

    public static final int service_casco_insurance_ee = lv.belleto.mobile.R.string.service_casco_insurance_ee;

    public static final int service_casco_insurance_lt = lv.belleto.mobile.R.string.service_casco_insurance_lt;

    public static final int service_casco_insurance_lv = lv.belleto.mobile.R.string.service_casco_insurance_lv;

    public static final int service_claim_application = lv.belleto.mobile.R.string.service_claim_application;

    public static final int service_claim_application_ee = lv.belleto.mobile.R.string.service_claim_application_ee;

    public static final int service_claim_application_lt = lv.belleto.mobile.R.string.service_claim_application_lt;

    public static final int service_claim_application_lv = lv.belleto.mobile.R.string.service_claim_application_lv;

    /**
     * service_credit_card_application, service_debit_card_application, service_e_saver and
     * service_funds exist only unsuffixed, while service_credit_cover exists only as a triple.
     */
    public static final int service_credit_card_application = lv.belleto.mobile.R.string.service_credit_card_application;

    public static final int service_credit_cover_ee = lv.belleto.mobile.R.string.service_credit_cover_ee;

    public static final int service_credit_cover_lt = lv.belleto.mobile.R.string.service_credit_cover_lt;

    public static final int service_credit_cover_lv = lv.belleto.mobile.R.string.service_credit_cover_lv;

    /**
     * The currency entries do not share a base name: service_currency_exchange is a single
     * unsuffixed field, while the triple is named service_currency_rates.
     */
    public static final int service_currency_exchange = lv.belleto.mobile.R.string.service_currency_exchange;

    public static final int service_currency_rates_ee = lv.belleto.mobile.R.string.service_currency_rates_ee;

    public static final int service_currency_rates_lt = lv.belleto.mobile.R.string.service_currency_rates_lt;

    public static final int service_currency_rates_lv = lv.belleto.mobile.R.string.service_currency_rates_lv;

    public static final int service_debit_card_application = lv.belleto.mobile.R.string.service_debit_card_application;

    public static final int service_e_saver = lv.belleto.mobile.R.string.service_e_saver;

    public static final int service_funds = lv.belleto.mobile.R.string.service_funds;

    /**
     * Giro payments appear only in the _lt form here; there are no _ee or _lv fields for either
     * the title or the description.
     */
    public static final int service_giro_payments_description_lt = lv.belleto.mobile.R.string.service_giro_payments_description_lt;

    public static final int service_giro_payments_lt = lv.belleto.mobile.R.string.service_giro_payments_lt;

    /**
     * Home, life risk, loan payment protection, traffic and travel insurance come only as _ee,
     * _lt, _lv triples, with no unsuffixed field and no description.
     */
    public static final int service_home_insurance_ee = lv.belleto.mobile.R.string.service_home_insurance_ee;

    public static final int service_home_insurance_lt = lv.belleto.mobile.R.string.service_home_insurance_lt;

    public static final int service_home_insurance_lv = lv.belleto.mobile.R.string.service_home_insurance_lv;

    /**
     * Here, as for car loan, mortgage, small loan, solar loan and both pension pillars, a
     * description triple is listed before the matching title triple, and neither has an unsuffixed
     * field.
     */
    public static final int service_home_small_loan_description_ee = lv.belleto.mobile.R.string.service_home_small_loan_description_ee;

    public static final int service_home_small_loan_description_lt = lv.belleto.mobile.R.string.service_home_small_loan_description_lt;

    public static final int service_home_small_loan_description_lv = lv.belleto.mobile.R.string.service_home_small_loan_description_lv;

    public static final int service_home_small_loan_ee = lv.belleto.mobile.R.string.service_home_small_loan_ee;

    public static final int service_home_small_loan_lt = lv.belleto.mobile.R.string.service_home_small_loan_lt;

    public static final int service_home_small_loan_lv = lv.belleto.mobile.R.string.service_home_small_loan_lv;

    /**
     * service_investment_guide, service_loan, service_my_portfolio,
     * service_payment_card_servicing, service_payments_plan, service_statement, service_stocks and
     * service_user_rights are each a single unsuffixed field.
     */
    public static final int service_investment_guide = lv.belleto.mobile.R.string.service_investment_guide;

    public static final int service_life_risk_insurance_ee = lv.belleto.mobile.R.string.service_life_risk_insurance_ee;

    public static final int service_life_risk_insurance_lt = lv.belleto.mobile.R.string.service_life_risk_insurance_lt;

    public static final int service_life_risk_insurance_lv = lv.belleto.mobile.R.string.service_life_risk_insurance_lv;

    public static final int service_loan = lv.belleto.mobile.R.string.service_loan;

    public static final int service_loan_payment_protection_ee = lv.belleto.mobile.R.string.service_loan_payment_protection_ee;

    public static final int service_loan_payment_protection_lt = lv.belleto.mobile.R.string.service_loan_payment_protection_lt;

    public static final int service_loan_payment_protection_lv = lv.belleto.mobile.R.string.service_loan_payment_protection_lv;

    public static final int service_mortgage_description_ee = lv.belleto.mobile.R.string.service_mortgage_description_ee;

    public static final int service_mortgage_description_lt = lv.belleto.mobile.R.string.service_mortgage_description_lt;

    public static final int service_mortgage_description_lv = lv.belleto.mobile.R.string.service_mortgage_description_lv;

    public static final int service_mortgage_ee = lv.belleto.mobile.R.string.service_mortgage_ee;

    public static final int service_mortgage_lt = lv.belleto.mobile.R.string.service_mortgage_lt;

    public static final int service_mortgage_lv = lv.belleto.mobile.R.string.service_mortgage_lv;

    /**
     * service_my_pension_assets has one unsuffixed title but three suffixed descriptions, so the
     * title id is the same whichever description variant goes with it.
     */
    public static final int service_my_pension_assets = lv.belleto.mobile.R.string.service_my_pension_assets;

    public static final int service_my_pension_assets_description_ee = lv.belleto.mobile.R.string.service_my_pension_assets_description_ee;

    public static final int service_my_pension_assets_description_lt = lv.belleto.mobile.R.string.service_my_pension_assets_description_lt;

    public static final int service_my_pension_assets_description_lv = lv.belleto.mobile.R.string.service_my_pension_assets_description_lv;

    public static final int service_my_portfolio = lv.belleto.mobile.R.string.service_my_portfolio;

    public static final int service_payment_card_servicing = lv.belleto.mobile.R.string.service_payment_card_servicing;

    public static final int service_payments_plan = lv.belleto.mobile.R.string.service_payments_plan;

    public static final int service_pension_pillar_2_description_ee = lv.belleto.mobile.R.string.service_pension_pillar_2_description_ee;

    public static final int service_pension_pillar_2_description_lt = lv.belleto.mobile.R.string.service_pension_pillar_2_description_lt;

    public static final int service_pension_pillar_2_description_lv = lv.belleto.mobile.R.string.service_pension_pillar_2_description_lv;

    public static final int service_pension_pillar_2_ee = lv.belleto.mobile.R.string.service_pension_pillar_2_ee;

    public static final int service_pension_pillar_2_lt = lv.belleto.mobile.R.string.service_pension_pillar_2_lt;

    public static final int service_pension_pillar_2_lv = lv.belleto.mobile.R.string.service_pension_pillar_2_lv;

    public static final int service_pension_pillar_3_description_ee = lv.belleto.mobile.R.string.service_pension_pillar_3_description_ee;

    public static final int service_pension_pillar_3_description_lt = lv.belleto.mobile.R.string.service_pension_pillar_3_description_lt;

    public static final int service_pension_pillar_3_description_lv = lv.belleto.mobile.R.string.service_pension_pillar_3_description_lv;

    public static final int service_pension_pillar_3_ee = lv.belleto.mobile.R.string.service_pension_pillar_3_ee;

    public static final int service_pension_pillar_3_lt = lv.belleto.mobile.R.string.service_pension_pillar_3_lt;

    public static final int service_pension_pillar_3_lv = lv.belleto.mobile.R.string.service_pension_pillar_3_lv;

    /**
     * service_private_portfolio and service_savings_for_child come only as triples; the unsuffixed
     * service_my_portfolio above has a different base name.
     */
    public static final int service_private_portfolio_ee = lv.belleto.mobile.R.string.service_private_portfolio_ee;

    public static final int service_private_portfolio_lt = lv.belleto.mobile.R.string.service_private_portfolio_lt;

    public static final int service_private_portfolio_lv = lv.belleto.mobile.R.string.service_private_portfolio_lv;

    public static final int service_savings_for_child_ee = lv.belleto.mobile.R.string.service_savings_for_child_ee;

    public static final int service_savings_for_child_lt = lv.belleto.mobile.R.string.service_savings_for_child_lt;

    public static final int service_savings_for_child_lv = lv.belleto.mobile.R.string.service_savings_for_child_lv;

    public static final int service_small_loan_description_ee = lv.belleto.mobile.R.string.service_small_loan_description_ee;

    public static final int service_small_loan_description_lt = lv.belleto.mobile.R.string.service_small_loan_description_lt;

    public static final int service_small_loan_description_lv = lv.belleto.mobile.R.string.service_small_loan_description_lv;

    public static final int service_small_loan_ee = lv.belleto.mobile.R.string.service_small_loan_ee;

    public static final int service_small_loan_lt = lv.belleto.mobile.R.string.service_small_loan_lt;

    public static final int service_small_loan_lv = lv.belleto.mobile.R.string.service_small_loan_lv;

    public static final int service_solar_loan_description_ee = lv.belleto.mobile.R.string.service_solar_loan_description_ee;

    public static final int service_solar_loan_description_lt = lv.belleto.mobile.R.string.service_solar_loan_description_lt;

    public static final int service_solar_loan_description_lv = lv.belleto.mobile.R.string.service_solar_loan_description_lv;

    public static final int service_solar_loan_ee = lv.belleto.mobile.R.string.service_solar_loan_ee;

    public static final int service_solar_loan_lt = lv.belleto.mobile.R.string.service_solar_loan_lt;

    public static final int service_solar_loan_lv = lv.belleto.mobile.R.string.service_solar_loan_lv;

    public static final int service_statement = lv.belleto.mobile.R.string.service_statement;

    public static final int service_stocks = lv.belleto.mobile.R.string.service_stocks;

    public static final int service_traffic_insurance_ee = lv.belleto.mobile.R.string.service_traffic_insurance_ee;

    public static final int service_traffic_insurance_lt = lv.belleto.mobile.R.string.service_traffic_insurance_lt;

    public static final int service_traffic_insurance_lv = lv.belleto.mobile.R.string.service_traffic_insurance_lv;

    public static final int service_travel_insurance_ee = lv.belleto.mobile.R.string.service_travel_insurance_ee;

    public static final int service_travel_insurance_lt = lv.belleto.mobile.R.string.service_travel_insurance_lt;

    public static final int service_travel_insurance_lv = lv.belleto.mobile.R.string.service_travel_insurance_lv;

    public static final int service_user_rights = lv.belleto.mobile.R.string.service_user_rights;

    /**
     * The group headings pair two prefixes with the same three suffixes: services_business_ has
     * four groups (general, insurance, loans, payment_collection) and services_personal_ has five
     * (general, insurance, investments, loans, pensions).
     */
    public static final int services_business_general_ee = lv.belleto.mobile.R.string.services_business_general_ee;

    public static final int services_business_general_lt = lv.belleto.mobile.R.string.services_business_general_lt;

    public static final int services_business_general_lv = lv.belleto.mobile.R.string.services_business_general_lv;

    public static final int services_business_insurance_ee = lv.belleto.mobile.R.string.services_business_insurance_ee;

    public static final int services_business_insurance_lt = lv.belleto.mobile.R.string.services_business_insurance_lt;

    public static final int services_business_insurance_lv = lv.belleto.mobile.R.string.services_business_insurance_lv;

    public static final int services_business_loans_ee = lv.belleto.mobile.R.string.services_business_loans_ee;

    public static final int services_business_loans_lt = lv.belleto.mobile.R.string.services_business_loans_lt;

    public static final int services_business_loans_lv = lv.belleto.mobile.R.string.services_business_loans_lv;

    public static final int services_business_payment_collection_ee = lv.belleto.mobile.R.string.services_business_payment_collection_ee;

    public static final int services_business_payment_collection_lt = lv.belleto.mobile.R.string.services_business_payment_collection_lt;

    public static final int services_business_payment_collection_lv = lv.belleto.mobile.R.string.services_business_payment_collection_lv;

    /**
     * services_payment_services and the two services_payment_statement fields are unsuffixed
     * single ids.
     */
    public static final int services_payment_services = lv.belleto.mobile.R.string.services_payment_services;

    public static final int services_payment_statement_description = lv.belleto.mobile.R.string.services_payment_statement_description;

    public static final int services_payment_statement_name = lv.belleto.mobile.R.string.services_payment_statement_name;

    public static final int services_personal_general_ee = lv.belleto.mobile.R.string.services_personal_general_ee;

    public static final int services_personal_general_lt = lv.belleto.mobile.R.string.services_personal_general_lt;

    public static final int services_personal_general_lv = lv.belleto.mobile.R.string.services_personal_general_lv;

    public static final int services_personal_insurance_ee = lv.belleto.mobile.R.string.services_personal_insurance_ee;

    public static final int services_personal_insurance_lt = lv.belleto.mobile.R.string.services_personal_insurance_lt;

    public static final int services_personal_insurance_lv = lv.belleto.mobile.R.string.services_personal_insurance_lv;

    public static final int services_personal_investments_ee = lv.belleto.mobile.R.string.services_personal_investments_ee;

    public static final int services_personal_investments_lt = lv.belleto.mobile.R.string.services_personal_investments_lt;

    public static final int services_personal_investments_lv = lv.belleto.mobile.R.string.services_personal_investments_lv;

    public static final int services_personal_loans_ee = lv.belleto.mobile.R.string.services_personal_loans_ee;

    public static final int services_personal_loans_lt = lv.belleto.mobile.R.string.services_personal_loans_lt;

    public static final int services_personal_loans_lv = lv.belleto.mobile.R.string.services_personal_loans_lv;

    public static final int services_personal_pensions_ee = lv.belleto.mobile.R.string.services_personal_pensions_ee;

    public static final int services_personal_pensions_lt = lv.belleto.mobile.R.string.services_personal_pensions_lt;

    public static final int services_personal_pensions_lv = lv.belleto.mobile.R.string.services_personal_pensions_lv;

    /**
     * statementHeaderTitle keeps its resource's camel-case name and is a separate id from
     * services_payment_statement_name.
     */
    public static final int statementHeaderTitle = lv.belleto.mobile.R.string.statementHeaderTitle;

    /**
     * TOOLBAR_TITLE, TITLE, MESSAGE and LOGIN_BTN_TEXT copy the not_auth_services_ strings under
     * upper-case names without that prefix, so a search for the resource name leads here and not
     * to the code that reads these fields.
     */
    public static final int TOOLBAR_TITLE = lv.belleto.mobile.R.string.not_auth_services_toolbar_title;

    public static final int TITLE = lv.belleto.mobile.R.string.not_auth_services_title;

    public static final int MESSAGE = lv.belleto.mobile.R.string.not_auth_services_message;

    public static final int LOGIN_BTN_TEXT = lv.belleto.mobile.R.string.not_auth_services_login;

    /**
     * The three savings promotion fields copy savings_promotion_title,
     * savings_promotion_description and savings_promotion_action under camel-case names.
     */
    public static final int savingsPromotionTitle = lv.belleto.mobile.R.string.savings_promotion_title;

    public static final int savingsPromotionDescription = lv.belleto.mobile.R.string.savings_promotion_description;

    public static final int savingsPromotionAction = lv.belleto.mobile.R.string.savings_promotion_action;

    /** The alias unlink confirmation's texts (alias.UnlinkConfirmationDialogConfig). */
    public static final int unlinkConfirm = lv.belleto.mobile.R.string.alias_unlink_confirm;

    /**
     * These fields drop the alias_ prefix of the resources they copy: unlinkDecline copies
     * alias_unlink_decline.
     */
    public static final int unlinkDecline = lv.belleto.mobile.R.string.alias_unlink_decline;

    public static final int unlinkDescription = lv.belleto.mobile.R.string.alias_unlink_description;

    public static final int unlinkTitle = lv.belleto.mobile.R.string.alias_unlink_title;

    /** The alias intro's title, with the phone number (alias2.AliasIntroView). */
    public static final int titleWithPhoneNumber = lv.belleto.mobile.R.string.alias_intro_title;

    /**
     * The onboarding error's title, message and retry texts are three separate ids, copied from
     * the alias_onboarding_error_ resources under camel-case names.
     */
    public static final int aliasOnboardingErrorTitle = lv.belleto.mobile.R.string.alias_onboarding_error_title;

    public static final int aliasOnboardingErrorMessage = lv.belleto.mobile.R.string.alias_onboarding_error_message;

    public static final int aliasOnboardingErrorRetry = lv.belleto.mobile.R.string.alias_onboarding_error_retry;

    /** The services agreements' texts (AgreementsMenuProvider and the agreements' rows). */
    public static final int services_agreements_menu_title = lv.belleto.mobile.R.string.services_agreements_menu_title;

    /**
     * services_agreements_pair and services_agreements_unpair are two separate ids; this class
     * holds both and does not choose between them.
     */
    public static final int services_agreements_pair = lv.belleto.mobile.R.string.services_agreements_pair;

    public static final int services_agreements_unpair = lv.belleto.mobile.R.string.services_agreements_unpair;
}
