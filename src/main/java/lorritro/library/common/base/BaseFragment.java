/*
 * Inflates the layout that a subclass describes in onCreateBinding and gives a way to find views
 * in it and to send a title to the host activity. The config's variables decide between plain
 * inflation and data binding; setTitle hands the text to the activity as event 18000, which
 * BaseFragmentActivity shows as its title.
 */
package lorritro.library.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.galrafen.mvvm.databinding.BindingConfig;

/**
 * The newer lorritro fragment base: onCreateBinding names the layout (bound with its variables
 * when it gives any). setTitle sends event 18000
 * to the host activity, which shows it as its title.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract BindingConfig onCreateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BindingConfig config = onCreateBinding(inflater, container);
        // With no variables the layout is inflated without binding, so a config with zero params
        // still needs a valid layoutId.
        if (config.bindingParams().size() == 0) {
            return inflater.inflate(config.layoutId(), container, false);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, config.layoutId(), container, false);
        // Making the fragment the lifecycle owner lets LiveData bound in the layout update while
        // the fragment is active.
        binding.setLifecycleOwner(this);
        for (int i = 0; i < config.bindingParams().size(); i++) {
            binding.setVariable(config.bindingParams().keyAt(i), config.bindingParams().valueAt(i));
        }
        return binding.getRoot();
    }

    public View findView(int id) {
        // requireView throws when called before onCreateView has returned a view or after the view
        // is destroyed.
        return requireView().findViewById(id);
    }

    protected void setTitle(int resId) {
        Activity activity = getActivity();
        // A host that does not implement event.OnEventListener gets nothing, and the title stays
        // unchanged.
        if (activity instanceof event.OnEventListener) {
            Bundle bundle = new Bundle();
            bundle.putCharSequence("SET_TITLE", getString(resId));
            ((event.OnEventListener) activity).onEvent(18000, bundle);
        }
    }
}
