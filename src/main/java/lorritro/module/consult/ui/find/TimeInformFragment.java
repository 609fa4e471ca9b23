package lorritro.module.consult.ui.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import lorritro.module.consult.databinding.FragmentTimeInformBinding;
import lorritro.module.consult.viewmodel.DoctorShowVM;

/**
 * The appointment-time notice of a doctor: binds fragment_time_inform to the activity's
 * DoctorShowVM (its title is the doctor's name).
 */
public class TimeInformFragment extends Fragment {

    /** Takes the clicks of the notice's cancel and confirm buttons. */
    public interface TimeInformHandler {
        void onClick(View view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FragmentTimeInformBinding binding = FragmentTimeInformBinding.inflate(inflater, container, false);
        binding.setViewModel(new ViewModelProvider(requireActivity()).get(DoctorShowVM.class));
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
