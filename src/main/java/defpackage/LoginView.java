package defpackage;

import android.webkit.WebViewClient;

/**
 * What the login presenter asks of the login screen.
 */
public interface LoginView {

    void showError(int errorMessage);

    /**
     * Shows the two-step code dialog; a non-zero text is shown as its error.
     */
    void showMessageDialog(int text);

    void dismissDialog();

    void showToast(int resId);

    void setLoading(boolean isLoading);

    void onLoginSuccess(boolean direct);

    void setProxyVisible(boolean visible);

    void setCreditsVisible(boolean visible);

    /**
     * Shows the captcha at this image URL and sends the answer back.
     */
    void showAuth(String captchaUrl);

    void showWebView(WebViewClient webViewClient);
}
