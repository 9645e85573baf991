/*
 * Shows a non-cancelable alert dialog with a captcha image and an answer field, and passes the
 * typed answer back through a listener. Callers create it, set the listener, then call show with
 * the Captcha; show builds the view from that captcha before it creates the dialog. Submitting
 * with the done key or the post button stores a non-empty answer on the same Captcha object,
 * notifies the listener and dismisses the dialog. An empty answer shows an error that clears on
 * the next edit.
 */
package com.galnorix.vmp.ui.dialog.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.galnorix.vmp.R;
import com.galnorix.vmp.model.login.Captcha;

/**
 * Captcha dialog
 */
public class CaptchaDialog {

    public Context context;
    public CaptchaListener listener;
    public Captcha captcha;
    public TextInputLayout inputLayout;
    public AlertDialog dialog;
    public View view;
    public EditText editText;

    public CaptchaDialog(Context context) {
        this.context = context;
    }

    public static @NonNull CaptchaDialog create(Context context) {
        return new CaptchaDialog(context);
    }

    public interface CaptchaListener {
        void onCaptchaEntered(Captcha captcha);
    }

    public void setListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public CaptchaDialog show(Captcha captcha) {
        // Assigned before setupView, because setupView loads this captcha's image.
        this.captcha = captcha;
        setupView();
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();

        dialog.show();

        return this;
    }

    public final void setupView() {
        // No parent is given because the AlertDialog supplies the container through setView.
        view = LayoutInflater.from(context).inflate(R.layout.captcha_layout, null);

        Glide.with(context)
                .load(captcha.getCaptchaImage())
                .into((ImageView) view.findViewById(R.id.captcha));

        inputLayout = view.findViewById(R.id.captchaInput);

        editText = view.findViewById(R.id.captchaInputEdit);
        editText.setOnEditorActionListener(this::onEditorAction);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                inputLayout.setError(null);
                inputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        view.findViewById(R.id.post).setOnClickListener(this::onSubmitClicked);
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit();
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs
        // after submit.
        return false;
    }

    public final void onSubmitClicked(View view) {
        submit();
    }

    public final void submit() {

        // Without a listener nothing happens: no error is shown and the dialog stays open.
        if (listener == null) {
            return;
        }

        String value = editText.getText().toString();

        if (value.isEmpty()) {
            inputLayout.setError(context.getString(R.string.enter_captcha));
            return;
        }

        // The answer is written before the listener runs, so the listener receives the same
        // Captcha instance already filled in.
        captcha.setAnswer(value);
        listener.onCaptchaEntered(captcha);
        dialog.dismiss();
    }
}
