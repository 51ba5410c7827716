/*
 * Builds a horizontal row in code: a vertical column holding the title, content and description
 * fills the remaining width (zero width, weight 1), and a small progress bar sits at the end.
 * setContent and setDescription show or hide their line depending on whether the text is null.
 * setLoading overrides the content line's visibility, and setTitleColor can restore the colour
 * captured at construction.
 */
package com.belleto.mobile.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A settings row that shows information: a title, an optional content line and an optional
 * description, with a progress indicator in place of the content while it loads. A row without
 * content or description shows only its title.
 */
public class InformationSettingView extends LinearLayout {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView descriptionView;
    private final ProgressBar loadingView;
    private final int defaultTitleColor;

    public InformationSettingView(Context context) {
        this(context, null);
    }

    public InformationSettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels for the screen density, for example 32 px at density 2, used
        // as padding on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descriptionView = new TextView(context);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Both extra lines start hidden, so a row shows only its title until it is given content
        // or a description.
        contentView.setVisibility(GONE);
        descriptionView.setVisibility(GONE);
        texts.addView(titleView);
        texts.addView(contentView);
        texts.addView(descriptionView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        loadingView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Read before any colour is set, so setTitleColor(null) can bring back the text colour the
        // TextView started with.
        defaultTitleColor = titleView.getCurrentTextColor();
        if (attrs != null) {
            // The row's title as a layout gives it (android:title).
            android.content.res.TypedArray attributes =
                    context.obtainStyledAttributes(attrs, new int[] {android.R.attr.title});
            // A layout without android:title yields null here, which leaves the title empty.
            titleView.setText(attributes.getText(0));
            attributes.recycle();
        }
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * A null colour resource gives the title its default colour back.
     */
    public void setTitleColor(@Nullable @ColorRes Integer colorRes) {
        titleView.setTextColor(colorRes == null
                ? defaultTitleColor
                : ContextCompat.getColor(getContext(), colorRes));
    }

    public CharSequence getContent() {
        return contentView.getText();
    }

    public void setContent(@Nullable CharSequence content) {
        contentView.setText(content);
        // Only null hides the line; an empty string keeps it visible but blank.
        contentView.setVisibility(content == null ? GONE : VISIBLE);
    }

    public CharSequence getDescription() {
        return descriptionView.getText();
    }

    public void setDescription(@Nullable CharSequence description) {
        descriptionView.setText(description);
        // The same rule as the content line: null hides it, any other text shows it.
        descriptionView.setVisibility(description == null ? GONE : VISIBLE);
    }

    /**
     * While loading, the progress indicator stands where the content was.
     */
    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        // When loading ends, the content line reappears only if it holds text. A row whose content
        // was never set, or was set to null or empty, stays hidden.
        contentView.setVisibility(loading || contentView.getText() == null
                || contentView.getText().length() == 0 ? GONE : VISIBLE);
    }
}
