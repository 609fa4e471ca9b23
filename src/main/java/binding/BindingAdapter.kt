package binding

import android.view.View

/** Binding adapter: shows the view when visible is true, else removes it from the layout (GONE). */
fun isVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
