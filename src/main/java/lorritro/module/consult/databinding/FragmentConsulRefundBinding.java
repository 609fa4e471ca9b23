package lorritro.module.consult.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of fragment_consul_refund, a layout that binds no variable and no view.
 */
public abstract class FragmentConsulRefundBinding extends ViewDataBinding {
    protected FragmentConsulRefundBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
