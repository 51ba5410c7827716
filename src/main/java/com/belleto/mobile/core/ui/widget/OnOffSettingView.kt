/*
 * A setting row inflated from a layout with an icon, title, subtitle and switch, set from XML
 * attributes at construction and later through bind. bindResources, setTexts and setTextResources
 * all end in bind, which sets title, subtitle and switch in that order. The first updateSwitch
 * call sets the switch through setCheckedImmediately and later calls use the isChecked setter,
 * tracked by the initialized flag. As a ShimmerHost it paints a full-canvas shimmer over its
 * content, off until setLoading(true).
 */
package com.belleto.mobile.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import coreui.R
import app.loading.ShimmerHost
import app.loading.ShimmerRenderer
import coreui.setCheckedImmediately

class OnOffSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.onOffSettingStyle
) : ConstraintLayout(context, attrs, defStyleAttr), ShimmerHost {

    private val imageView: ImageView
    private val titleView: TextView
    private val subtitleView: TextView
    private val stateSwitch: SwitchCompat

    override var cachedVisibilityChange: Int? = null

    /**
     * Stays false until the first updateSwitch call; the XML checked value set in init does not
     * change it.
     */
    private var initialized = false

    /**
     * Reads the switch directly, so it reports its state even while the switch is hidden.
     */
    val isChecked: Boolean
        get() = stateSwitch.isChecked

    init {
        LayoutInflater.from(context).inflate(R.layout.on_off_setting, this, true)

        // Each lookup throws if the inflated layout lacks that id.
        imageView = findViewById<ImageView>(R.id.on_off_setting_image)!!
        titleView = findViewById<TextView>(R.id.on_off_setting_title)!!
        subtitleView = findViewById<TextView>(R.id.on_off_setting_subtitle)!!
        stateSwitch = findViewById<SwitchCompat>(R.id.on_off_setting_state)!!

        // Runs after the base constructor, so this vertical padding and zero horizontal padding
        // replace any padding from XML.
        minHeight = resources.getDimensionPixelSize(R.dimen.on_off_setting_min_height)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.on_off_setting_vertical_padding)
        setPadding(0, verticalPadding, 0, verticalPadding)

        run {
            // Styled values come from the attrs or from the style in defStyleAttr; the array is
            // recycled in finally even if a read throws.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.OnOffSettingView, defStyleAttr, 0)

            try {
                val title = ta.getText(R.styleable.OnOffSettingView_android_title)
                // An empty or missing title keeps the text from the layout.
                if (!TextUtils.isEmpty(title)) {
                    titleView.text = title
                }

                val subtitle = ta.getText(R.styleable.OnOffSettingView_subtitle)
                if (!TextUtils.isEmpty(subtitle)) {
                    setSubtitle(subtitle)
                }

                // Set directly rather than through updateSwitch, so the switch keeps the layout's
                // visibility and the first bind still uses setCheckedImmediately.
                stateSwitch.isChecked = ta.getBoolean(R.styleable.OnOffSettingView_android_checked, false)

                val icon = ta.getDrawable(R.styleable.OnOffSettingView_android_src)
                imageView.setImageDrawable(icon)
                // No icon hides the image view entirely.
                imageView.visibility = if (icon == null) View.GONE else View.VISIBLE
            } finally {
                ta.recycle()
            }
        }
    }

    /**
     * Kotlin runs this initializer after the init block above, so the init code must not touch
     * shimmerRenderer.
     */
    override val shimmerRenderer = createRenderer { _, _ ->
        // Shimmer fills the whole canvas
        object : ShimmerRenderer(this, shimmering = false) {
            override fun drawContent(width: Int, height: Int, canvas: Canvas, itemPaint: Paint) {
                canvas.drawPaint(itemPaint)
            }
        }
    }

    fun bind(
        title: CharSequence? = null,
        subtitle: CharSequence? = null,
        switchIsChecked: Boolean? = null
    ) {
        // The three nulls act differently: a null title keeps the current one, while a null
        // subtitle or a null switch value hides that view.
        setTitle(title)
        setSubtitle(subtitle)
        updateSwitch(switchIsChecked)
    }

    fun bindResources(
        @StringRes title: Int? = null,
        @StringRes subtitle: Int? = null,
        switchIsChecked: Boolean? = null
    ) {
        // Each resource id is resolved to a string, and a null id stays null, so it keeps or hides
        // its view as bind does.
        bind(
            title = title?.let(resources::getString),
            subtitle = subtitle?.let(resources::getString),
            switchIsChecked = switchIsChecked
        )
    }

    /** The row's subtitle and switch (null hides them), under the name the card details set them by; the title stays. */
    fun setTexts(description: CharSequence?, checked: Boolean?) = bind(subtitle = description, switchIsChecked = checked)

    /** bindResources under the names that the widget's preference rows give it: a title and the switch. */
    fun setTextResources(@StringRes titleResource: Int, isEnabled: Boolean) =
        bindResources(title = titleResource, switchIsChecked = isEnabled)

    fun updateSwitch(switchIsChecked: Boolean?) = stateSwitch.run {
        if (switchIsChecked != null) {
            visibility = View.VISIBLE
            // For example, on a fresh view bind(switchIsChecked = true) goes through
            // setCheckedImmediately, and a later bind(switchIsChecked = false) uses the isChecked
            // setter.
            if (!initialized) {
                setCheckedImmediately(switchIsChecked)
            } else {
                isChecked = switchIsChecked
            }
        } else {
            visibility = View.GONE
        }
        // Set even when the switch is hidden by a null value, so any later call goes through
        // isChecked.
        initialized = true
    }

    fun setSubtitle(subtitle: CharSequence?) = subtitleView.run {
        // Blank text such as "  " is treated like null: the subtitle is hidden and its text
        // cleared.
        if (!subtitle.isNullOrBlank()) {
            visibility = View.VISIBLE
            text = subtitle
        } else {
            visibility = View.GONE
            text = null
        }
    }

    fun setTitle(title: CharSequence?) {
        // Unlike the subtitle, a null title leaves the current title in place.
        if (title != null) {
            titleView.text = title
        }
    }

    override fun onDraw(canvas: Canvas) {
        shimmerRenderer.drawWithShimmer(canvas) {
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shimmerRenderer.rebuildMask(w, h)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        onShimmerVisibilityChanged(changedView, visibility)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // The image view is not included and keeps its own enabled state.
        titleView.isEnabled = enabled
        subtitleView.isEnabled = enabled
        stateSwitch.isEnabled = enabled
    }

    fun setLoading(loading: Boolean) {
        // Only toggles the shimmer; the switch and texts keep their values while loading.
        shimmerRenderer.setShimmering(loading)
    }
}
