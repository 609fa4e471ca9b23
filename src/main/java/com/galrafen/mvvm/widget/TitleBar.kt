/*
 * Extends Toolbar so its title can be drawn centered, and so other views can be placed at the
 * start, center or end. Construction reads the centered-title text appearance, text color and
 * title gravity from styled attributes. setTitle then sends text either to the stock Toolbar title
 * or, when the gravity is CENTER, to a lazily built text view that is attached only while it has
 * text. Added views get their layout params converted to Toolbar.LayoutParams. The hosting
 * Activity is found by walking the ContextWrapper chain.
 */
package com.galrafen.mvvm.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.galrafen.mvvm.AppResources

/**
 * 扩展 Toolbar 的标题栏：支持居中的 centerTitle，
 * 并且能够在中间、开始、结尾添加任意的 view。
 */
@Suppress("unused")
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AppResources.DefaultResources.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    private var centerTitleTextAppearance = 0

    private var centerTitleTextColor: ColorStateList? = null

    private var centerTitle: CharSequence? = null

    /**
     * Built on first access, after init has read the attributes, so the appearance and color
     * apply; the color is set after the appearance, so it overrides the appearance's color.
     */
    private val centerTextView: AppCompatTextView by lazy {
        AppCompatTextView(context).apply {
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            if (centerTitleTextAppearance != 0) {
                setTextAppearance(context, centerTitleTextAppearance)
            }
            centerTitleTextColor?.let {
                setTextColor(it)
            }
        }
    }

    /**
     * Starts as START and is replaced by the styled attribute in readAttributes; only CENTER
     * changes how setTitle behaves.
     */
    private var titleGravity = Gravity.START

    /**
     * The setter only stores the value, so it affects later setTitle calls and does not move a
     * title already shown.
     */
    var mTitleGravity: Int
        get() = titleGravity
        set(value) {
            titleGravity = value
        }

    init {
        readAttributes(attrs, defStyleAttr)
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Defaults come from defStyleAttr only; no default style resource is passed.
        val typedArray = context.obtainStyledAttributes(
            attrs, AppResources.ToolbarStyleable.Toolbar,
             defStyleAttr,  0
        )

        centerTitleTextAppearance = typedArray.getResourceId(AppResources.ToolbarStyleable.Toolbar_centerTitleTextAppearance, 0)
        centerTitleTextColor = typedArray.getColorStateList(AppResources.ToolbarStyleable.Toolbar_centerTitleTextColor)
        // Falls back to the current value, START, when the attribute is absent.
        titleGravity = typedArray.getInteger(AppResources.ToolbarStyleable.Toolbar_titleGravity, titleGravity)

        typedArray.recycle()
    }

    fun addCenterView(view: View) {
        addViewWithGravity(view, Gravity.CENTER)
    }

    fun addStartViews(vararg views: View) {
        views.forEach {
            addViewWithGravity(it, Gravity.START)
        }
    }

    fun addEndViews(vararg views: View) {
        views.forEach {
            addViewWithGravity(it, Gravity.END)
        }
    }

    /**
     * Null params get new wrap_content params with the gravity. Params Toolbar rejects are copied
     * and given the gravity. Params that are already Toolbar.LayoutParams are used as is, so their
     * own gravity wins over the requested one.
     */
    private fun addViewWithGravity(view: View, gravity: Int) {
        val lp = view.layoutParams
        val spLp = when {
            lp == null -> createLayoutParams(gravity)
            !checkLayoutParams(lp) -> convertLayoutParams(lp, gravity)
            else -> lp as LayoutParams
        }
        addView(view, spLp)
    }

    private fun createLayoutParams(gravity: Int): LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            gravity
        )
    }

    /**
     * Each branch picks the copy constructor for the source type, so margins or gravity are
     * carried over where that type has them; the gravity is then overwritten.
     */
    private fun convertLayoutParams(lp: ViewGroup.LayoutParams, gravity: Int): LayoutParams {
        return when (lp) {
            is LayoutParams -> LayoutParams(lp)
            is ActionBar.LayoutParams -> LayoutParams(lp)
            is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
            else -> LayoutParams(lp)
        }.apply {
            this.gravity = gravity
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun getActivity(): Activity {
        var context = context
        while (true) {
            if (context is ContextWrapper) {
                if (context is Activity) {
                    return context
                }
                context = context.baseContext
                continue
            }

            throw IllegalStateException("The MediaRouteButton's Context is not an Activity.")
        }
    }

    @get:JvmName("getActivityOrNull")
    private val activity: Activity? by lazy {
        var found: Activity? = null
        var context: Context = context
        while (true) {
            if (context is ContextWrapper) {
                if (context is Activity) {
                    found = context; break
                } else {
                    context = context.baseContext
                }
            } else break
        }
        found
    }

    val mActivity : Activity?
       get() = activity

    fun getCenterTitle(): CharSequence? {
        return centerTitle
    }

    fun setCenterTitle(@StringRes resId: Int) {
        setCenterTitle(context.getString(resId))
    }

    fun setCenterTitle(title: CharSequence?) {
        // A non-empty title attaches the view once; the parent check prevents a second addView. A
        // null or empty title detaches it, and the text and field are updated either way.
        if (!TextUtils.isEmpty(title)) {
            if (centerTextView.parent != this) {
                addCenterView(centerTextView)
            }
        } else {
            if (centerTextView.parent == this) {
                removeView(centerTextView)
            }
        }

        centerTextView.text = title
        centerTitle = title
    }

    override fun setTitle(sequence: CharSequence?) {
        // For example, after mTitleGravity = Gravity.CENTER, setTitle("Home") shows "Home"
        // centered and leaves the stock title unchanged.
        if (titleGravity == Gravity.CENTER) {
            setCenterTitle(sequence)
        } else {
            super.setTitle(sequence)
        }
    }
}
