/*
 * Runs the login logic behind LoginView. The password path calls the repository on the IO
 * scheduler, delivers the resulting LoginStatus on the main thread, and maps each status to a view
 * call in handleStatus. A captcha status is kept so submitCaptcha can retry with the saved
 * credentials, and a two-step status leads to checkLogin with the typed code. The browser path
 * first applies or clears a WebView proxy override for the selected proxy. It then hands the view
 * a WebViewClient that watches for the web token request, saves cookies and finishes the login.
 */
package com.galnorix.vmp.ui.activity.login;

import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnorix.vmp.R;
import com.galnorix.vmp.app.App;

import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

import com.galnorix.core.utils.OptionalValue;
import com.galnorix.vmp.ui.activity.login.model.UserCaptcha;
import com.galnorix.vmp.ui.activity.login.model.UserLoginAndPassword;
import com.galnorix.vmp.utils.LocalData;

import defpackage.ApplicationContext;
import defpackage.LoginView;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

class LoginPresenter {
    public final ProxyManagerRx proxyManagerRx = new ProxyManagerRx();
    public ApplicationContext applicationContext;
    public LoginRepository repository;

    /**
     * Set by login and reused by submitCaptcha, so a captcha retry needs an earlier login call.
     */
    public UserLoginAndPassword credentials;
    /**
     * Set by handleStatus when a Captcha status arrives; submitCaptcha reads its sid, so that
     * status must have come first.
     */
    public LoginStatus.Captcha captchaStatus;

    public LoginView view;

    public WebViewClient webViewClient = new WebViewClient() {
        // shouldInterceptRequest can run off the main thread for many requests at once.
        // compareAndSet lets only the first matching request start the token flow.
        private final AtomicBoolean tokenReceived = new AtomicBoolean(false);

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (request.getUrl() != null && request.getUrl().toString().contains("?act=web_token")
                    && tokenReceived.compareAndSet(false, true)) {
                String cookie = CookieManager.getInstance().getCookie("https://m.vk.com");
                // A failure while storing cookies is only printed; the dialog is still closed and
                // the token is still requested with the cookie read above.
                try {
                    repository.storeCookies(cookie);
                    saveSessionFromCookies();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoginPresenter.this.view.dismissDialog();
                repository.requestWebToken(cookie)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(accessToken -> onWebTokenReceived(accessToken), error -> {
                            // A failed token request lets a later web login try again.
                            tokenReceived.set(false);
                            error.printStackTrace();
                        });

            }
            // The request is only observed: returning the default result lets the WebView load it
            // normally.
            return super.shouldInterceptRequest(view, request);
        }

        public final void saveSessionFromCookies() {
            // Spaces are removed before splitting, so "a=1; p=xyz; b=2" becomes "a=1", "p=xyz" and
            // "b=2". Only the first piece starting with "p=" is appended.
            for (String cookie : CookieManager.getInstance().getCookie("https://login.vk.com").replaceAll(" ", "").split(";")) {
                if (cookie.startsWith("p=")) {
                    repository.appendCookie(cookie);
                    break;
                }
            }
        }

        // The token value itself is not used; reaching this point only reports a browser login
        // success.
        public final void onWebTokenReceived(String s) {
            view.onLoginSuccess(false);
        }
    };


    public LoginPresenter(LoginView view) {
        this.view = view;
        this.applicationContext = new ApplicationContext(App.instance);
        this.repository = new LoginRepository(new LocalData(applicationContext));
    }

    /**
     * Hides the credits block and shows the proxy hint.
     */
    public void start() {
        view.setCreditsVisible(false);
        view.setProxyVisible(true);
    }

    public final Single<Boolean> proxyOverrideSingle() {
        return Single.fromCallable(LoginPresenter::isProxyOverrideEnabled);
    }

    /**
     * Reports whether the installed WebView supports proxy override.
     */
    public static Boolean isProxyOverrideEnabled() {
        return WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE);
    }

    /**
     * Perform auth
     *
     * @param captcha Captcha answer
     */
    public void submitCaptcha(String captcha) {
        loadAndHandle(repository.startLogin(credentials, new UserCaptcha(captchaStatus.getSid(), captcha)));
    }

    /**
     * Log in without a captcha answer
     *
     * @param username Login
     * @param password Password
     */
    public void login(String username, String password) {
        UserLoginAndPassword credentials = new UserLoginAndPassword(username, password);

        this.credentials = credentials;

        // null means no captcha answer goes with this first attempt.
        loadAndHandle(repository.startLogin(credentials, null));
    }

    /**
     * Shares handleStatus with the password path, so a wrong code reopens the code dialog with an
     * error message.
     */
    public void checkLogin(String code) {
        repository.loginWithTwoFactorCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoginSubscribe)
                .subscribe(this::handleStatus, this::onLoginError);
    }

    public void loginViaBrowser() {
        // A selected proxy the WebView can't apply becomes an empty Maybe, which reaches
        // onComplete and shows a toast instead of the web dialog. Errors, such as one rethrown by
        // applyProxy, are only printed.
        proxyManagerRx.getSelectedProxy()
                .flatMapMaybe(this::proxyFlow)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<WebViewClient>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(WebViewClient s) {
                        view.showWebView(s);
                    }

                    @Override
                    public void onComplete() {
                        view.showToast(R.string.proxy_not_supported_by_webview);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    public final Maybe<WebViewClient> proxyFlow(OptionalValue<com.galnorix.vmp.common.config.data.main.ProxyConfig.Endpoint> proxy) {
        // With no proxy selected, any earlier override is cleared so the web login connects
        // directly.
        if (proxy.isEmpty()) {
            clearProxy();
            return Maybe.just(webViewClient);
        }

        // fromCallable runs the check when blockingGet subscribes, on the calling thread, so it
        // returns at once.
        if (!proxyOverrideSingle().blockingGet()) {
            return Maybe.empty();
        }

        applyProxy(proxy.getValue());
        return Maybe.just(webViewClient);
    }

    public final void clearProxy() {
        try {
            ProxyController.getInstance().clearProxyOverride(LoginPresenter::runOnMainThread, LoginPresenter::onTaskCancelled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyProxy(com.galnorix.vmp.common.config.data.main.ProxyConfig.Endpoint config) {
        try {
            // Traffic goes through host:port first, with a direct connection added as the next
            // rule to try.
            ProxyConfig request = new ProxyConfig.Builder()
                    .addProxyRule(config.getHost() + ":" + config.getPort())
                    .addDirect()
                    .build();

            ProxyController.getInstance().setProxyOverride(request,
                    LoginPresenter::runInBackground,
                    LoginPresenter::onTaskFinished);
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so it surfaces as an error of the loginViaBrowser
            // chain.
            throw new IllegalStateException(e);
        }
    }

    public static void runOnMainThread(Runnable r) {
    }

    public static void onTaskCancelled() {
    }

    public static void runInBackground(Runnable r) {
    }

    public static void onTaskFinished() {
    }

    /**
     * The loading indicator turns on when the call is subscribed, and handleStatus or onLoginError
     * turns it off again.
     */
    public final void loadAndHandle(Single<LoginStatus> call) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onCaptchaSubscribe)
                .subscribe(this::handleStatus, this::onLoginError);
    }

    public final void onLoginSubscribe(Disposable t) {
        view.setLoading(true);
    }

    public final void onCaptchaSubscribe(Disposable t) {
        view.setLoading(true);
    }

    public final void onLoginError(Throwable e) {
        e.printStackTrace();
        view.setLoading(false);
        view.showError(R.string.msg_error_login);
    }

    /**
     * The first two-step prompt passes 0, while a wrong or already sent code passes a message
     * resource for the dialog. A status of any other type throws IllegalStateException.
     */
    public final void handleStatus(LoginStatus s) {
        view.setLoading(false);
        if (s instanceof LoginStatus.Success) {
            view.onLoginSuccess(true);
        } else if (s instanceof LoginStatus.WrongCredits) {
            view.showError(R.string.msg_error_wrong_password);
        } else if (s instanceof LoginStatus.TooMuchTries) {
            view.showError(R.string.msg_error_login_to_much_tries);
        } else if (s instanceof LoginStatus.TwoStepVerification) {
            view.showMessageDialog(0);
        } else if (s instanceof LoginStatus.Captcha) {
            captchaStatus = (LoginStatus.Captcha) s;
            view.showAuth(captchaStatus.getImageUrl());
        } else if (s instanceof LoginStatus.WrongTwoStepCode) {
            view.showMessageDialog(R.string.msg_error_wrong_2fa);
        } else if (s instanceof LoginStatus.Error) {
            view.showError(R.string.msg_error_login);
        } else if (s instanceof LoginStatus.CodeAlreadySentError) {
            view.showMessageDialog(R.string.msg_error_2fa_code_already_sent);
        } else {
            throw new IllegalStateException("Unknown login status: " + s);
        }
    }
}
