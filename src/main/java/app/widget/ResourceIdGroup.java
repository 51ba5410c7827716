package app.widget;

public final class ResourceIdGroup {

    /**
     * Each constant mirrors one R.drawable id; renaming or removing those drawables breaks these
     * constants.
     */
    public static final int firstResourceId = R.drawable.bg_cards_button;

    public static final int secondResourceId = R.drawable.bg_widget_button;

    public static final int thirdResourceId = R.drawable.bg_widget_button_top_left;

}
