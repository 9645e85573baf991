/*
 * Bottom sheet that asks for a two-step verification code and passes it to a listener. newInstance
 * stores an optional error string resource in the arguments, and initViews shows that error when
 * the sheet opens. Typing clears the error. Submitting with an empty field shows a "required"
 * error, and any other input goes to the listener before the sheet closes.
 */
package com.galnorix.vmp.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.galnorix.vmp.R;
import com.galnorix.vmp.ui.dialog.base.BaseBottomSheetDialog;
import com.galnorix.vmp.utils.SimpleTextChangeListener;

public class TwoStepVerificationDialog extends BaseBottomSheetDialog {

    public SubmitListener submitListener;

    /**
     * Pass 0 for errorRes to open without an error. The boxed int is stored with putSerializable,
     * and getInt reads it back from the same key.
     */
    public static TwoStepVerificationDialog newInstance(int errorRes) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key.with_error", errorRes);

        TwoStepVerificationDialog fragment = new TwoStepVerificationDialog();
        // expandOnShow is a flag inherited from the base sheet. It is set before the sheet is
        // shown.
        fragment.expandOnShow = true;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_two_step_verification;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        setMessage(getString(R.string.two_step_verification_message));

        View root = requireView();
        TextInputLayout inputView = root.findViewById(R.id.password);
        EditText password = root.findViewById(R.id.password_edit);
        int error = requireArguments().getInt("key.with_error");
        // A nonzero value is treated as a string resource id, usually the message from a rejected
        // earlier attempt.
        if (error != 0) inputView.setError(getString(error));
        password.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit removes the shown error, whether it came from the arguments or from an
                // empty submit.
                inputView.setError(null);
            }
        });
        root.findViewById(R.id.submit).setOnClickListener(v -> onSubmitClick(password, inputView, v));
    }

    /**
     * Whitespace counts as input, because TextUtils.isEmpty only rejects null or zero length.
     * submitListener must be set before the user taps submit. It is called before dismiss, so it
     * receives the code while the sheet is still attached.
     */
    public final void onSubmitClick(EditText editText, TextInputLayout parent, View view) {
        String pass = editText.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            parent.setError(getString(R.string.two_step_code_required));
        } else {
            submitListener.onSubmit(pass);
            dismiss();
        }
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface SubmitListener {
        void onSubmit(String password);
    }
}
