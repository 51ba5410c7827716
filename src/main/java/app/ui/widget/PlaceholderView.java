/*
 * A view that takes part in layout but shows nothing: construction turns a visible instance
 * invisible, draw is empty, and measurement reports the suggested minimum size limited by the
 * parent's measure specs.
 */
package app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

@Deprecated
public class PlaceholderView extends View {
    @Deprecated
    public PlaceholderView(Context context) {
        this(context, null);
    }

    @Deprecated
    public PlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Deprecated
    public PlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only VISIBLE is changed; a GONE set through attributes stays GONE, so the view then
        // takes no space at all.
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
    }

    // Intentionally draws nothing.
    @Override
    @Deprecated
    @SuppressLint({"MissingSuperCall"})
    public void draw(Canvas canvas) {
    }

    @Override
    @Deprecated
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The unqualified resolveSize call binds to this class's static method.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Hides View.resolveSize with the same signature. EXACTLY returns the spec size, and AT_MOST
     * returns the smaller value, so a size of 50 with AT_MOST 30 gives 30. UNSPECIFIED returns the
     * requested size.
     */
    public static int resolveSize(int size, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.AT_MOST) {
            if (mode == MeasureSpec.EXACTLY) {
                return specSize;
            }
            return size;
        } else if (specSize < size) {
            return specSize;
        } else {
            return size;
        }
    }
}
