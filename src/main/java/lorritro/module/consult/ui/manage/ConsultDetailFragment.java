package lorritro.module.consult.ui.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import lorritro.module.consult.databinding.FragmentConsultDetailBinding;
import lorritro.module.consult.viewmodel.ConsultManageVM;

/**
 * An order's detail: binds fragment_consult_detail to the activity's ConsultManageVM, whose
 * atDetail follows the order id given as ENTER_ID (the card of the order's state shows).
 */
public class ConsultDetailFragment extends Fragment {

    /** Takes the clicks of the detail screen and its order-state cards. */
    public interface ClickHandler {
        void onClick(View view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FragmentConsultDetailBinding binding = FragmentConsultDetailBinding.inflate(inflater, container, false);
        ConsultManageVM viewModel = new ViewModelProvider(requireActivity()).get(ConsultManageVM.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        String id = getArguments() == null ? null : getArguments().getString("ENTER_ID");
        if (id != null) {
            viewModel.setAtOrderId(id);
        }
        return binding.getRoot();
    }
}
