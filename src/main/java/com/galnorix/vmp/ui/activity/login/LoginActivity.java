/*
 * Shows the login screen and acts as the view half of LoginPresenter. It checks the typed
 * credentials, passes them to the presenter, and renders what the presenter reports back through
 * the LoginView methods: errors, loading state, captcha, the two-step code dialog and the web
 * login dialog. Dialog input flows back the same way: the captcha answer goes to submitCaptcha and
 * the two-step code to checkLogin. A second sign-in path opens the site in a WebView dialog whose
 * client comes from the presenter. A successful login on either path ends in onLoginSuccess, which
 * opens MainActivity in a fresh task.
 */
package com.galnorix.vmp.ui.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.google.android.material.color.DynamicColors;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.textfield.TextInputLayout;
import com.galnorix.vmp.R;
import com.galnorix.vmp.app.App;
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder;
import com.galnorix.vmp.common.navigation.navigator.NavigatorFactory;
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider;
import com.galnorix.vmp.common.navigation.router.GlobalRouter;
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry;
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScopeDelegate;
import com.galnorix.vmp.ui.utils.InsetsExtKt;
import com.galnorix.vmp.feature.main.proxy.ui.navigation.direction.ProxyConfigScreenDirection;
import com.galnorix.vmp.model.login.Captcha;
import com.galnorix.vmp.ui.activity.main.MainActivity;
import com.galnorix.vmp.ui.dialog.TwoStepVerificationDialog;
import com.galnorix.vmp.ui.dialog.login.CaptchaDialog;
import com.galnorix.vmp.utils.AppHelper;
import com.galnorix.vmp.utils.SimpleTextChangeListener;
import com.wang.avi.AVLoadingIndicatorView;

import defpackage.BaseActivity;
import defpackage.LoginView;

import kotlin.Unit;

/**
 * Login screen
 */
public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {
    /**
     * Used here only to open the proxy settings screen from the proxy hint.
     */
    public final GlobalRouter router = RoutingComponentHolder.INSTANCE.getRouter();
    public final ResultCallbackScopeDelegate tracker = new ResultCallbackScopeDelegate(
            RoutingComponentHolder.INSTANCE.getResultsHandler()
    );

    public TextInputLayout loginLayout, passwordLayout;
    public EditText loginInput, passwordInput;
    public TextView useProxyText, errorText;
    public AVLoadingIndicatorView loadingIndicator;
    public LoginPresenter presenter;
    /**
     * Holds only the web-login dialog built in showWebView, which dismissDialog closes; the
     * two-step dialog is a separate local variable.
     */
    public AlertDialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        DynamicColors.applyToActivityIfAvailable(this);
        // Registers a navigator built for this activity with R.id.root as its container; both
        // callbacks just return Unit.
        NavigatorProvider.INSTANCE.setNavigator(
                new NavigatorFactory().createNavigator(
                        this,
                        new ActivityLaunchersRegistry(),
                        R.id.root,
                        e -> unitOf(e),
                        LoginActivity::unit
                )
        );


        presenter = new LoginPresenter(this);

        initViews();

        // start calls back into setCreditsVisible and setProxyVisible, which use views found in
        // initViews, so it has to come after initViews.
        presenter.start();

        tracker.attachToLifecycle(this);
    }

    public final void initViews() {
        InsetsExtKt.applySystemBarsInsets(findViewById(R.id.root));
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_login_browser).setOnClickListener(this);
        useProxyText = findViewById(R.id.text_use_proxy);
        errorText = findViewById(R.id.text_error_message);
        loadingIndicator = findViewById(R.id.view_loading_indicator);
        bindInputs();
        // Must follow the lookup of useProxyText, which it writes to.
        setupProxyText();
    }

    /**
     * The string must mark its highlighted part with a pair of underscores. Example: "Use _proxy_"
     * gives indexes 4 and 10. After the underscores are removed the text is "Use proxy" and the
     * word spans 4 up to 9 exclusive, so the end is the last underscore's index minus one to cover
     * the shift left by one.
     */
    public final void setupProxyText() {
        String text = getString(R.string.text_login_use_proxy);
        int spanStart = text.indexOf("_");
        int spanEnd = text.lastIndexOf("_") - 1;
        text = text.replaceAll("_", "");
        // Falls back to 0, a fully transparent color, if the theme has no colorPrimary.
        int spanColor = MaterialColors.getColor(this, androidx.appcompat.R.attr.colorPrimary, 0);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(spanColor), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        useProxyText.setText(spannableString);
        useProxyText.setOnClickListener(v -> onProxyClick(v));
    }

    public final void onProxyClick(View v) {
        router.navigateTo(ProxyConfigScreenDirection.INSTANCE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login -> {
                attemptLogin();
            }
            case R.id.btn_login_browser -> {
                presenter.loginViaBrowser();
            }
        }
    }

    /**
     * Handle login attempts
     */
    public final void attemptLogin() {
        // The loading indicator doubles as a busy flag: setLoading keeps it visible while a
        // request runs, and further attempts are dropped.
        if (loadingIndicator.getVisibility() == View.VISIBLE) {
            return;
        }

        // Clears the last server error before the local checks. Only the first empty field gets an
        // error on each attempt.
        errorText.setVisibility(View.GONE);

        String username = loginInput.getText().toString();
        String password = passwordInput.getText().toString();

        if (username.isEmpty()) {
            loginLayout.setError(getString(R.string.input_error_required_field));
            return;
        }

        if (password.isEmpty()) {
            passwordLayout.setError(getString(R.string.input_error_required_field));
            return;
        }

        AppHelper.hideKeyboard(this);

        presenter.login(username, password);
    }

    /**
     * Always returns true, so every editor action on the password field is consumed, but only Done
     * starts a login.
     */
    public final boolean onPasswordEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            attemptLogin();
        }
        return true;
    }

    public final void bindInputs() {
        loginLayout = findViewById(R.id.input_layout_login);
        passwordLayout = findViewById(R.id.input_layout_password);
        loginInput = findViewById(R.id.input_login);
        passwordInput = findViewById(R.id.input_password);

        // Any edit clears the shared error line and this field's error, so a message does not
        // outlive the input that caused it.
        loginInput.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetFieldError(loginLayout);
            }
        });

        passwordInput.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetFieldError(passwordLayout);
            }
        });

        passwordInput.setOnEditorActionListener(this::onPasswordEditorAction);
    }

    public static Unit unit() {
        return Unit.INSTANCE;
    }

    public static Unit unitOf(Fragment e) {
        return Unit.INSTANCE;
    }

    /**
     * The shared error line is hidden in every case. A field's own error is removed only if it has
     * one, and setErrorEnabled(false) also drops the space TextInputLayout reserves for error
     * text.
     */
    public final void resetFieldError(TextInputLayout layout) {
        if (errorText.getVisibility() == View.VISIBLE) {
            errorText.setVisibility(View.GONE);
        }

        if (layout.getError() == null) {
            return;
        }

        layout.setError(null);

        layout.setErrorEnabled(false);
    }

    /**
     * errorMessage is a string resource id.
     */
    @Override
    public void showError(int errorMessage) {
        errorText.setText(errorMessage);
        errorText.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
        errorText.startAnimation(animation);

        //short vibration
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26, so older devices use the plain duration
        // overload; both paths vibrate for 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    @Override
    public void showMessageDialog(int text) {
        // The presenter passes 0 for the first prompt, and a message resource when a code was
        // wrong or already sent.
        TwoStepVerificationDialog dialog = TwoStepVerificationDialog.newInstance(text);

        // The code typed into the dialog goes to the presenter.
        dialog.setSubmitListener(this::checkLogin);

        dialog.show(getSupportFragmentManager(), dialog.getClass().getCanonicalName());
    }

    @Override
    public void dismissDialog() {
        // Only the web-login dialog held in the field is closed here; the presenter calls this
        // once the web token request is seen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void setLoading(boolean isLoading) {
        loadingIndicator.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoginSuccess(boolean direct) {
        // direct is true for the password path and false for the web path, and the same flag is
        // logged as the login method.
        VkAccountManagerJavaBridge.INSTANCE.startSession(VkAccountManagerJavaBridge.INSTANCE.getCookie());

        Bundle bundle = new Bundle();
        bundle.putString("method", direct ? "direct" : "browser");
        App.logEvent("login", bundle);

        // NEW_TASK together with CLEAR_TASK removes this activity and the rest of the old task, so
        // Back from MainActivity does not return to login.
        Intent intent = new Intent(
                this,
                MainActivity.class
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction("action_login");
        startActivity(intent);

        // Replaces the default transition with a cross-fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void setProxyVisible(boolean visible) {
        useProxyText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCreditsVisible(boolean visible) {
        findViewById(R.id.group_login_credits).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAuth(String captchaUrl) {
        // The answer the user types comes back through onAuthResult and goes to the presenter's
        // submitCaptcha.
        CaptchaDialog.create(
                this
        ).show(
                new Captcha("", captchaUrl, Captcha.CaptchaType.LOGIN)
        ).setListener(
                this::onAuthResult
        );
    }

    @Override
    public void showWebView(WebViewClient webViewClient) {
        // Inflated without a parent because the dialog supplies the window it is shown in.
        final View webViewContainer = LayoutInflater.from(this).inflate(R.layout.dialog_login_web_view, null);
        final WebView webView = webViewContainer.findViewById(R.id.webViewLogin);
        // JavaScript and DOM storage are turned on before any page is loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);

        webView.loadUrl("https://m.vk.com");

        // Runs once: it removes itself on the first layout, then fixes the WebView's height to the
        // container's bottom edge. For example, a container laid out from 0 to 1400 px gives a
        // 1400 px tall WebView.
        webViewContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(
                    View view,
                    int left,
                    int top,
                    int right,
                    int bottom,
                    int oldLeft,
                    int oldTop,
                    int oldRight,
                    int oldBottom
            ) {
                webViewContainer.removeOnLayoutChangeListener(this);
                webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottom));
            }
        });

        webView.loadUrl("https://m.vk.com");

        // Kept in the field so dismissDialog can close it when the presenter's client catches the
        // token request.
        dialog = new AlertDialog.Builder(this).setView(webViewContainer).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    public final void onAuthResult(Captcha captcha) {
        presenter.submitCaptcha(captcha.getAnswer());
    }

    public final void checkLogin(String code) {
        presenter.checkLogin(code);
    }
}
