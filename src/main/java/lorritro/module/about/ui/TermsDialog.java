/*
 * Shows the terms layout in a dialog that cannot be cancelled and reports the user's choice to the
 * hosting activity. Each button click dismisses the dialog first, then casts the activity to
 * OnTermsListener. A host activity that does not implement OnTermsListener therefore gets a
 * ClassCastException on the first click.
 */
package lorritro.module.about.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import lorritro.module.about.R;

/**
 * The terms and privacy dialog of the splash: agree or disagree goes to the activity that shows it
 * (an OnTermsListener); it cannot be dismissed otherwise.
 */
public class TermsDialog extends DialogFragment implements View.OnClickListener {

    public interface OnTermsListener {
        void onAgree();

        void onDisagree();
    }

    public TermsDialog() {
        // Back presses and outside taps cannot close the dialog, so only the two buttons end it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_terms, container, false);
        view.findViewById(R.id.terms_agree).setOnClickListener(this);
        view.findViewById(R.id.terms_disagree).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        OnTermsListener listener = (OnTermsListener) requireActivity();
        // Any view other than terms_agree counts as disagree. Only the two buttons have this
        // listener set.
        if (v.getId() == R.id.terms_agree) {
            listener.onAgree();
        } else {
            listener.onDisagree();
        }
    }
}
