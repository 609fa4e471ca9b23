package binding;

import android.view.View;

/** Binding adapter: shows the view when visible is true, else removes it from the layout (GONE). */
public class VisibilityAdapter {
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
