package lorritro.module.consult.generated.callback;

import android.view.View;

/**
 * A binding's click listener (what the data-binding compiler writes as OnClickListener): passes
 * the click to its binding with the id of the view's handler.
 */
public final class ClickCallback implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
