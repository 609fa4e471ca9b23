/*
 * Builds a row with an icon, a title, an editable value, an action icon and an explanation, all
 * configured from eb_ XML attributes. The constructor first reads every attribute into fields;
 * initViews then inflates the layout and applies them, so initViews depends on that order. Edits
 * and focus changes in the value field are forwarded to one optional EditListener. Static helpers
 * let data binding read, write and watch the trimmed text.
 */
package lorritro.library.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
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
 * Hint 提示
 * ValueColor 值的颜色
 * Enter 动作图标
 * Explain 说明
 * ExplainColor 说明的颜色
 * 提供功能：
 * getTitle 获取标题
 * getExplain 获取说明
 * getValue 获取输入的值
 * setTitle 设置标题
 * setValue 设置值
 * setExplain 设置说明
 * setEditListener 设置输入监听
 * <p/>
 * Description: 可编辑的选项
 */

public class EditBar extends RelativeLayout {

    /** 图标 */
    private Drawable iconView;
    /** 标题 */
    private String titleView;
    /** 标题的颜色 */
    private ColorStateList titleColorView;
    /** 值 */
    private String valueView;
    /** 提示 */
    private String hint;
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
    private ImageView   icon;
    private TextView    title;
    private TextView    explain;
    private EditText valueEdit;
    private ImageView   enterImage;

    /**
     * This is a single slot, so setting a new listener replaces the old one.
     */
    private EditListener listener;

    /**
     * There is no Context-only constructor, so the bar is built from XML or with explicit
     * attributes.
     */
    public EditBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing defStyleAttr lets a theme attribute supply default values; the array is recycled
        // once every field has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditBar, defStyleAttr, 0);
        iconView = typedArray.getDrawable(R.styleable.EditBar_eb_icon);
        titleView = typedArray.getString(R.styleable.EditBar_eb_title);
        titleColorView = typedArray.getColorStateList(R.styleable.EditBar_eb_title_color);
        valueView = typedArray.getString(R.styleable.EditBar_eb_value);
        hint = typedArray.getString(R.styleable.EditBar_eb_hint);
        valueColorView = typedArray.getColorStateList(R.styleable.EditBar_eb_value_color);
        enterView = typedArray.getDrawable(R.styleable.EditBar_eb_enter);
        explainView = typedArray.getString(R.styleable.EditBar_eb_explain);
        explainColorView = typedArray.getColorStateList(R.styleable.EditBar_eb_explain_color);
        typedArray.recycle();

        initViews(context);
    }

    public String getExplain() {
        return explainView;
    }

    public String getTitle() {
        return titleView;
    }

    /**
     * The text is trimmed, so "  12 " in the field comes back as "12"; an empty field gives an
     * empty string, not null.
     */
    public String getValue() {
        return valueEdit.getText().toString().trim();
    }

    public void setEditListener(EditListener editListener) {
        listener = editListener;
    }

    /**
     * A null argument clears the shown text but keeps the last stored string, so getExplain still
     * returns it. The explanation becomes visible on any call.
     */
    public void setExplain(CharSequence charSequence) {
        explain.setText(charSequence);
        if (charSequence != null) {
            this.explainView = charSequence.toString();
        }
        if (!explain.isShown()) {
            explain.setVisibility(VISIBLE);
        }
    }

    public void setTitle(CharSequence charSequence) {
        title.setText(charSequence);
        if (charSequence != null) {
            this.titleView = charSequence.toString();
        }
    }

    /**
     * The value is stored untrimmed while getValue trims, so setValue(" a ") followed by
     * getValue() yields "a".
     */
    public void setValue(String value) {
        valueEdit.setText(value);
        this.valueView = value;
    }

    /**
     * 加载布局并按属性初始化各控件
     */
    private void initViews(Context context) {

        // The children are added to this layout itself, which is why findViewById on this view
        // finds them.
        inflate(context, R.layout.edit_bar_layout, this);

        icon = findViewById(R.id.edit_icon);
        title = findViewById(R.id.edit_title);
        valueEdit = findViewById(R.id.edit_value);
        enterImage = findViewById(R.id.edit_enter);
        explain = findViewById(R.id.edit_explain);

        if (iconView != null) {
            icon.setImageDrawable(iconView);
            icon.setVisibility(VISIBLE);
        }

        // A null or empty attribute leaves the layout's own text untouched.
        if (titleView != null && !titleView.isEmpty()) {
            title.setText(titleView);
        }

        if (titleColorView != null) {
            title.setTextColor(titleColorView);
        }

        if (valueView != null && !valueView.isEmpty()) {
            valueEdit.setText(valueView);
        }

        // Both hooks check listener when they fire, not when they are registered. So
        // setEditListener can be called at any time, and a null listener silences them.
        valueEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (listener != null) {
                    listener.onFocusChange(v, hasFocus);
                }
            }
        });

        valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });

        if (hint != null && ! hint.isEmpty()) {
            valueEdit.setHint(hint);
        }

        if (valueColorView != null) {
            valueEdit.setTextColor(valueColorView);
        }

        if (enterView != null) {
            enterImage.setImageDrawable(enterView);
            enterImage.setVisibility(VISIBLE);
        }

        // The explanation is shown here only when it has text, whereas setExplain shows it
        // unconditionally.
        if (explainView != null && !explainView.isEmpty()) {
            explain.setText(explainView);
            explain.setVisibility(VISIBLE);
        }

        if (explainColorView != null) {
            explain.setTextColor(explainColorView);
        }
    }

    /**
     * The callbacks mirror View.OnFocusChangeListener and TextWatcher with the same argument
     * order, and an implementation must supply all four.
     */
    public interface EditListener {

        void onFocusChange(View view, boolean hasFocus);

        void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2);

        void onTextChanged(CharSequence charSequence, int i, int i1, int i2);

        void afterTextChanged(Editable editable);
    }

    // ----- binding adapters of the user module's data-binding layouts (user info, member info)

    /** The bar's text, as getValue gives it. */
    public static String getContent(EditBar bar) {
        return bar.getValue();
    }

    /** Sets the text unless the bar already shows it, so a binding's write-back does not loop. */
    public static void setContent(EditBar bar, String value) {
        // Compares trimmed strings, with null read as empty. If the field shows "abc ", then
        // setContent(bar, " abc") changes nothing; setContent(bar, null) on an empty field also
        // does nothing.
        if (!bar.getValue().equals(value == null ? "" : value.trim())) {
            bar.setValue(value);
        }
    }

    /** The text-change hooks a layout binds; changed is told after each edit. */
    public static void setListeners(EditBar bar, Object before, Object on, Object after,
                                    final androidx.databinding.InverseBindingListener changed) {
        // Each call adds another watcher next to the one from initViews, so calling it twice makes
        // changed fire twice per edit.
        bar.valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (changed != null) {
                    changed.onChange();
                }
            }
        });
    }

    /**
     * getText, setText and setTextWatcher forward to getContent, setContent and setListeners,
     * giving the same behaviour under a second set of names.
     */
    public static String getText(EditBar bar) {
        return getContent(bar);
    }

    public static void setText(EditBar bar, String value) {
        setContent(bar, value);
    }

    public static void setTextWatcher(EditBar bar, Object before, Object on, Object after,
                                      androidx.databinding.InverseBindingListener changed) {
        setListeners(bar, before, on, after, changed);
    }
}
