/*
 * Gathers six drawable resource IDs from the app's R class into static fields. Widget code can
 * then refer to them through this class rather than through R directly.
 */
package app.widget;

import lv.belleto.mobile.R;

public final class ResourceIdGroup {

    public static final int firstResourceId = R.drawable.bg_cards_button;

    public static final int secondResourceId = R.drawable.bg_widget_button;

    public static final int thirdResourceId = R.drawable.bg_widget_button_top_left;


    public static final int cardPlaceholder = R.drawable.widget_card_placeholder;

    public static final int cardIcon = R.drawable.ic_widget_card;

    public static final int digitizableCardIcon = R.drawable.ic_widget_card_digitizable;

}
