/*
 * Builds a read-only settings row with an icon, title, value text, action icon and explanation,
 * configured from sb_ XML attributes. The three-argument constructor reads every attribute into
 * fields and then calls initViews. initViews inflates the layout into this view and applies only
 * the attributes that are set. The getters return the stored strings rather than reading the child
 * views, and the setters update both.
 */
package lorritro.library.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorritro.library.common.R;

/**
 * 继承于RelativeLayout
 * 定义的属性：
 * Icon 图标
 * Title 标题
 * TitleColor 标题的颜色
 * Value 值
 * ValueColor 值的颜色
 * Enter 动作图标
 * Explain 说明
 * ExplainColor 说明的颜色
 * 提供功能：
 * getTitle 获取标题
 * getExplain 获取说明
 * setTitle 设置标题
 * setValue 设置值
 * setExplain 设置说明
 * <p/>
 * Description: 设置的选项
 */

public class SettingBar extends RelativeLayout {

    /** 图标 */
    private Drawable iconView;
    /** 标题 */
    private String titleView;
    /** 标题的颜色 */
    private ColorStateList titleColorView;
    /** 值 */
    private String valueView;
    /** 值的颜色 */
    private ColorStateList valueColorView;
    /** 动作图标 */
    private Drawable enterView;
    /** 说明 */
    private String explainView;
    /** 说明的颜色 */
    private ColorStateList explainColorView;
    /**
     * View
     **/
    private ImageView icon;
    private TextView  title;
    private TextView  value;
    private ImageView enterImage;
    private TextView  explainText;

    /**
     * Only XML-style construction is offered; this two-argument form passes 0 as defStyleAttr.
     */
    public SettingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public String getExplain() {
        return explainView;
    }

    public String getTitle() {
        return titleView;
    }

    /**
     * Returns the last stored string, which can differ from the shown text after a null setValue.
     */
    public String getValue() {
        return valueView;
    }

    /**
     * A null argument clears the view but keeps the previous stored explanation. The explanation
     * is made visible on every call, even with empty text.
     */
    public void setExplain(CharSequence charSequence) {
        explainText.setText(charSequence);
        if (charSequence != null) {
            this.explainView = charSequence.toString();
        }
        if (!explainText.isShown()) {
            explainText.setVisibility(VISIBLE);
        }
    }

    public void setTitle(CharSequence charSequence) {
        title.setText(charSequence);
        if (charSequence != null) {
            this.titleView = charSequence.toString();
        }
    }

    /**
     * Accepts any CharSequence, but only its toString() is kept, so spans shown in the view do not
     * appear in getValue's result.
     */
    public void setValue(CharSequence charSequence) {
        value.setText(charSequence);
        if (charSequence != null) {
            this.valueView = charSequence.toString();
        }
    }

    /**
     * 加载布局并按属性初始化各控件
     */
    private void initViews(Context context) {

        // Must come before the lookups below, since the children exist only after they are
        // inflated into this layout.
        inflate(context, R.layout.setting_bar_layout, this);

        icon = findViewById(R.id.setting_icon);
        title = findViewById(R.id.setting_title);
        value = findViewById(R.id.setting_value);
        enterImage = findViewById(R.id.setting_enter);
        explainText = findViewById(R.id.setting_explain);

        // Each block keeps the layout's default when its attribute is absent. The icon, action
        // icon and explanation become visible only when supplied.
        if (iconView != null) {
            icon.setImageDrawable(iconView);
            icon.setVisibility(VISIBLE);
        }
        // Title
        if (titleView != null && !titleView.isEmpty()) {
            title.setText(titleView);
        }
        if (titleColorView != null) {
            title.setTextColor(titleColorView);
        }
        // Value
        if (valueView != null && !valueView.isEmpty()) {
            value.setText(valueView);
        }
        if (valueColorView != null) {
            value.setTextColor(valueColorView);
        }
        // Enter Image
        if (enterView != null) {
            enterImage.setImageDrawable(enterView);
            enterImage.setVisibility(VISIBLE);
        }
        // Explain
        if (explainView != null && !explainView.isEmpty()) {
            explainText.setText(explainView);
            explainText.setVisibility(VISIBLE);
        }
        // color
        if (explainColorView != null) {
            explainText.setTextColor(explainColorView);
        }
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Unlike EditBar, this reads attributes without defStyleAttr or a default style resource,
        // so only the XML attributes and the theme provide values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        iconView = typedArray.getDrawable(R.styleable.SettingBar_sb_icon);
        titleView = typedArray.getString(R.styleable.SettingBar_sb_title);
        titleColorView = typedArray.getColorStateList(R.styleable.SettingBar_sb_title_color);
        valueView = typedArray.getString(R.styleable.SettingBar_sb_value);
        valueColorView = typedArray.getColorStateList(R.styleable.SettingBar_sb_value_color);
        enterView = typedArray.getDrawable(R.styleable.SettingBar_sb_enter);
        explainView = typedArray.getString(R.styleable.SettingBar_sb_explain);
        explainColorView = typedArray.getColorStateList(R.styleable.SettingBar_sb_explain_color);
        typedArray.recycle();

        // Runs after recycle, which is fine because initViews uses only the copied fields and
        // never the array.
        initViews(context);
    }
}
