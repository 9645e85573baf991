package com.galnorix.vmp.ui.activity.login;

import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnorix.vmp.R;
import com.galnorix.vmp.app.App;

import defpackage.ApplicationContext;
import defpackage.CaptchaAnswer;
import defpackage.Credentials;
import defpackage.LoginView;
import defpackage.ProxyAction;
import defpackage.ProxyConfig;
import defpackage.ProxyManagerRx;
import defpackage.a0a;
import defpackage.classicism;
import defpackage.i0a;
import defpackage.j1d;
import defpackage.nbf;
import defpackage.s53;
import defpackage.tx9;
import defpackage.w4j;
import defpackage.yge;
import defpackage.z1d;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the credentials of the last attempt so that a captcha answer can resend them.
 */
class LoginPresenter {
    public final ProxyManagerRx proxyManagerRx = new ProxyManagerRx();
    public ApplicationContext applicationContext;
    public LoginRepository repository;

    public Credentials credentials;
    /**
     * Set only by handleStatus. submitCaptcha needs it, so a CaptchaRequired status must come
     * first.
     */
    public LoginStatus.CaptchaRequired captchaStatus;

    public LoginView view;

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            AtomicBoolean tokenReceived = new AtomicBoolean(false);
            // A request whose URL contains "?act=web_token" starts the cookie capture and token
            // request.
            if (!tokenReceived.get() && request.getUrl() != null && request.getUrl().toString().contains("?act=web_token")) {
                tokenReceived.set(true);
                String cookie = CookieManager.getInstance().getCookie("https://m.vk.com");
                // Failures while saving cookies are logged, so the token request still runs.
                try {
                    repository.saveCookie(cookie);
                    saveSessionFromCookies();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoginPresenter.this.view.dismissDialog();
                repository.requestWebToken(cookie)
                        .archilochian(yge.acersecomic())
                        .apocatastasis(classicism.abligurition())
                        .apophasis(accessToken -> onWebTokenReceived(accessToken), Throwable::printStackTrace);

            }
            // The request itself is always passed on unchanged.
            return super.shouldInterceptRequest(view, request);
        }

        public final void saveSessionFromCookies() {
            // For "a=1; p=xyz", removing spaces and splitting on ";" gives the entries, and the
            // first one starting with "p=" is saved whole. If no cookies are set, the null result
            // throws, and the caller's catch handles it.
            for (String cookie : CookieManager.getInstance().getCookie("https://login.vk.com").replaceAll(" ", "").split(";")) {
                if (cookie.startsWith("p=")) {
                    repository.saveLoginCookie(cookie);
                    break;
                }
            }
        }

        // The token value is not used here. Only a browser-method success is reported.
        public final void onWebTokenReceived(String s) {
            view.onLoginSuccess(false);
        }
    };


    public LoginPresenter(LoginView view) {
        this.view = view;
        this.applicationContext = new ApplicationContext(App.context);
        this.repository = new LoginRepository(applicationContext);
    }

    public void start() {
        view.setCreditsVisible(false);
        view.setProxyVisible(true);
    }

    public final nbf<Boolean> proxyOverrideSingle() {
        return nbf.antestature(LoginPresenter::isProxyOverrideEnabled);
    }

    public static Boolean isProxyOverrideEnabled() {
        return w4j.abligurition("PROXY_OVERRIDE");
    }

    /**
     * Perform auth
     *
     * @param captcha Captcha answer
     */
    public void submitCaptcha(String captcha) {
        loadAndHandle(repository.authorize(credentials, new CaptchaAnswer(captchaStatus.getSid(), captcha)));
    }

    /**
     * Log in without a captcha answer
     *
     * @param username Login
     * @param password Password
     */
    public void login(String username, String password) {
        Credentials credentials = new Credentials(username, password);

        // Stored before the request so that a later captcha answer is sent with the same
        // credentials.
        this.credentials = credentials;

        // A null answer means the first attempt is made without a captcha.
        loadAndHandle(repository.authorize(credentials, null));
    }

    public void checkLogin(String url) {
        repository.verify(url)
                .archilochian(yge.acersecomic())
                .apocatastasis(classicism.abligurition())
                .albertype(this::onLoginSubscribe)
                .apophasis(this::handleStatus, this::onLoginError);
    }

    /**
     * Emits a client only when the WebView can be used with the current proxy setting. An empty
     * result shows the not-supported toast.
     */
    public void loginViaBrowser() {
        proxyManagerRx.currentProxy()
                .anophyte(this::proxyFlow)
                .antigropelos(classicism.abligurition())
                .anadem(classicism.abligurition())
                .acersecomic(new a0a<WebViewClient>() {
                    @Override
                    public void onSubscribe(s53 d) {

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

    /**
     * With no proxy, the override is cleared and the client is used. With a proxy but the override
     * flag off, the result is empty. Otherwise the proxy is applied and the client is used.
     */
    public final i0a<WebViewClient> proxyFlow(ProxyAction action) {
        if (action.isEmpty()) {
            clearProxy();
            return tx9.amnicolist(webViewClient);
        }

        if (!proxyOverrideSingle().agelast()) {
            return tx9.aibat();
        }

        applyProxy((ProxyConfig.Entry) action.getConfig());
        return tx9.amnicolist(webViewClient);
    }

    public final void clearProxy() {
        try {
            z1d.acersecomic().abligurition(LoginPresenter::runOnMainThread, LoginPresenter::onTaskCancelled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyProxy(ProxyConfig.Entry config) {
        try {
            j1d request = new j1d.abligurition()
                    .adullamite(config.getHost() + ":" + config.getPort())
                    .abligurition()
                    .aelurophile();

            z1d.acersecomic().adullamite(request,
                    LoginPresenter::runInBackground,
                    LoginPresenter::onTaskFinished);
        } catch (Exception e) {
            e.printStackTrace();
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
     * The view shows loading on subscribe. handleStatus and onLoginError both hide it again.
     */
    public final void loadAndHandle(nbf<LoginStatus> call) {
        call.archilochian(yge.acersecomic())
                .apocatastasis(classicism.abligurition())
                .albertype(this::onCaptchaSubscribe)
                .apophasis(this::handleStatus, this::onLoginError);
    }

    public final void onLoginSubscribe(s53 t) {
        view.setLoading(true);
    }

    public final void onCaptchaSubscribe(s53 t) {
        view.setLoading(true);
    }

    public final void onLoginError(Throwable e) {
        e.printStackTrace();
        view.setLoading(false);
        view.showError(R.string.msg_error_login);
    }

    /**
     * Loading is cleared before dispatch for every status. A subclass not listed here throws.
     */
    public final void handleStatus(LoginStatus s) {
        view.setLoading(false);
        if (s instanceof LoginStatus.Success) {
            view.onLoginSuccess(true);
        } else if (s instanceof LoginStatus.WrongPassword) {
            view.showError(R.string.msg_error_wrong_password);
        } else if (s instanceof LoginStatus.TooManyTries) {
            view.showError(R.string.msg_error_login_to_much_tries);
        } else if (s instanceof LoginStatus.Pending) {
            view.showMessageDialog(0);
        } else if (s instanceof LoginStatus.CaptchaRequired) {
            // Kept so submitCaptcha can send this status's sid with the answer.
            captchaStatus = (LoginStatus.CaptchaRequired) s;
            view.showAuth(captchaStatus.getUrl());
        } else if (s instanceof LoginStatus.Wrong2FA) {
            view.showMessageDialog(R.string.msg_error_wrong_2fa);
        } else if (s instanceof LoginStatus.Unknown) {
            view.showError(R.string.msg_error_login);
        } else if (s instanceof LoginStatus.CodeAlreadySent) {
            view.showMessageDialog(R.string.msg_error_2fa_code_already_sent);
        } else {
            throw new IllegalStateException("Unknown login status: " + s);
        }
    }
}
