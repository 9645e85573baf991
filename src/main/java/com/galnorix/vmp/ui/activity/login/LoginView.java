/*
 * Callbacks a login screen implements so calling code can show messages and network errors, switch
 * to credential login, toggle loading, show a captcha image and report success.
 */
package com.galnorix.vmp.ui.activity.login;

import android.webkit.WebViewClient;

public interface LoginView {

    void showErrorMessage(int errorMessage);

    void showInfoMessage(int infoMessage);

    void showNetworkError(int stringId);

    void showLoginForm(boolean empty);

    void setCredentialsLogin(boolean loginByCredits);

    void setWebViewClient(WebViewClient webViewClient);

    void onLoginSuccess(boolean isFromCredits);

    void onFeedLoaded();

    void setLoading(boolean isLoading);

    void showCaptcha(String imageUrl);
}
