// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (not served): sets a bound text,
// leaving the view alone when the text is the same (so an edit's cursor is kept).
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) return;
        if (text != null && TextUtils.equals(text, oldText)) return;
        view.setText(text);
    }
}
