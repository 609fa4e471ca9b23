/*
 * Binds a layout that has no variables and no observed fields. The local field count is 0,
 * setVariable rejects every id and executeBindings has nothing to write, so invalidateAll has no
 * dirty state to set.
 */
package lorritro.module.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_consul_refund: it has no variables, so binding only clears the root tag.
 */
public class FragmentConsulRefundBindingImpl extends FragmentConsulRefundBinding {
    public FragmentConsulRefundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // This is always false because no dirty state exists, and a pass would change no view
        // anyway.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id returns false, so every variable is reported as not belonging to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
