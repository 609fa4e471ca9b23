/*
 * Builds the member form from its data binding. onCreateView inflates the layout, gets the
 * fragment-scoped MemberVM, hands it and a click presenter to the binding, and observes the saved
 * flag. A click on the gender or relation row opens a one-column picker, whose choice is written
 * into the view model; the bound rows then update from it. When saved becomes true, the fragment
 * leaves by pressing back on its activity.
 */
package lorritro.module.user.ui.jr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.Arrays;

import lorritro.module.user.R;
import lorritro.module.user.databinding.FragmentMemberInfoJrBinding;
import lorritro.module.user.viewmodel.MemberVM;

/**
 * A family member's form bound to MemberVM (fragment_member_info_jr): the gender and relation rows
 * open their choosers; the form closes once the member is saved.
 */
public class MemberInfoJrFragment extends Fragment {

    /** The form's row clicks. */
    public interface Presenter {
        void onClick(View view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentMemberInfoJrBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_info_jr, container, false);
        // Scoped to this fragment, so the form's values last as long as the fragment does, across
        // re-creation of its view.
        MemberVM vm = new ViewModelProvider(this).get(MemberVM.class);
        // The binding observes the LiveData fields only with a lifecycle owner; without it the
        // rows would not update when a value changes.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(vm);
        binding.setPresenter(view -> {
            // Other ids are ignored, so any other row the layout wires to onClick does nothing
            // here.
            if (view.getId() == R.id.member_gender) {
                // Gender is stored as its index in R.array.gender, while relation is stored as the
                // chosen text.
                choose(R.array.gender, (i, value) -> vm.getGender().setValue(i));
            } else if (view.getId() == R.id.member_relation) {
                choose(R.array.member_relations, (i, value) -> vm.getRelation().setValue(value));
            }
        });
        vm.getSaved().observe(getViewLifecycleOwner(), saved -> {
            // saved starts false, so the observer's first call does nothing; only a true set after
            // a save closes the screen.
            if (saved) {
                requireActivity().onBackPressed();
            }
        });
        return binding.getRoot();
    }

    private interface Chosen {
        void on(int index, String value);
    }

    /**
     * The same one-column picker that MemberBaseActivity uses, built on the fragment's context;
     * the chosen index is looked up in the same array.
     */
    private void choose(int arrayId, Chosen chosen) {
        String[] values = getResources().getStringArray(arrayId);
        OptionsPickerView<String> picker = new OptionsPickerBuilder(requireContext(),
                (options1, options2, options3, v) -> chosen.on(options1, values[options1])).build();
        picker.setPicker(Arrays.asList(values));
        picker.show();
    }
}
