/*
 * Runs a credential login against remote auth endpoints as a chain of Rx Singles and turns each
 * raw response into a LoginStatus. startLogin fetches a token page and takes its access token,
 * asks the server which flow applies to the account, then reports a captcha or wrong credentials,
 * or posts the password. A two-step answer triggers a phone validation request, and a success
 * fetches and stores the user id. Credentials, token and captcha data are kept in instance fields
 * so later calls such as loginWithTwoFactorCode can reuse them, so startLogin must run first.
 */
package com.galnorix.vmp.ui.activity.login;

import android.text.TextUtils;
import android.util.Log;

import com.galnorix.vmp.app.App;
import com.galnorix.vmp.app.BaseRepository;
import com.galnorix.vmp.ui.activity.login.model.LoginCaptchaData;
import com.galnorix.vmp.ui.activity.login.model.LoginFlowWithToken;
import com.galnorix.vmp.ui.activity.login.model.UserCaptcha;
import com.galnorix.vmp.ui.activity.login.model.UserLoginAndPassword;
import com.galnorix.vmp.utils.AppEnum;
import com.galnorix.vmp.utils.LocalData;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginRepository extends BaseRepository {

    /**
     * Set by startLogin and read again by loginWithTwoFactorCode, which has no credentials
     * parameter of its own.
     */
    public UserLoginAndPassword currentCredentials;
    /**
     * Starts empty; checkAccount overwrites it with the token-page access token, and
     * checkPhoneValidation and loginWithTwoFactorCode reuse it.
     */
    public String authToken = "";
    /**
     * Reassigned by parseFlowName on every flow response; non-null only when that response carried
     * error code 14, and read by handleFlowToken in the captcha case.
     */
    public LoginCaptchaData captchaData;

    public LoginRepository(LocalData localData) {
        super(localData);
    }

    /**
     * A missing access_token on the token page fails the returned Single, while failures during
     * account validation are absorbed further down.
     */
    public Single<LoginStatus> startLogin(UserLoginAndPassword creds, UserCaptcha captcha) {
        currentCredentials = creds;
        return App.getAuthApi().loginTokenPage()
                .map(this::parseLoginTokenPage)
                .flatMap(accessToken -> validateAccountForFlow(creds, captcha, accessToken))
                .flatMap(flowToken -> handleFlowToken(creds, flowToken));
    }

    public final String parseLoginTokenPage(ResponseBody responseBody) throws IOException {
        return extractAccessToken(responseBody.string());
    }

    public final SingleSource<LoginFlowWithToken> validateAccountForFlow(UserLoginAndPassword creds, UserCaptcha captcha, String accessToken) {
        return checkAccount(creds, captcha, accessToken);
    }

    /**
     * authToken is written before the request so the later phone validation and two-factor calls
     * send the same token; captcha sid and key are added only when a captcha answer is passed.
     */
    public final Single<LoginFlowWithToken> checkAccount(UserLoginAndPassword creds, UserCaptcha captcha, String accessToken) {
        authToken = accessToken;
        Map<String, String> params = new HashMap<>();
        params.put("login", creds.getLogin());
        params.put("client_id", "YOUR_VK_APP_ID");
        params.put("auth_token", authToken);
        if (captcha != null) {
            params.put("captcha_sid", captcha.getSid());
            params.put("captcha_key", captcha.getKey());
        }
        return App.getAuthApi().validateAccount(params)
                .map(this::parseFlowResponse)
                .map(flowName -> createFlowToken(accessToken, flowName))
                .onErrorReturn(throwable -> createWrongCreditsFlow(accessToken, throwable));
    }

    public final String parseFlowResponse(ResponseBody responseBody) throws IOException {
        return parseFlowName(responseBody.string());
    }

    public static LoginFlowWithToken createFlowToken(String authToken, String flowName) {
        return new LoginFlowWithToken(flowName, authToken);
    }

    public static LoginFlowWithToken createWrongCreditsFlow(String accessToken, Throwable t) {
        return new LoginFlowWithToken("wrong_credits", accessToken);
    }

    /**
     * Only two flow names continue; every other name, wrong_credits included, ends as
     * WrongCredits.
     */
    public final SingleSource<LoginStatus> handleFlowToken(UserLoginAndPassword creds, LoginFlowWithToken flowToken) {
        switch (flowToken.getFlowName()) {
            case "captcha":
                return Single.just(new LoginStatus.Captcha(captchaData.getSid(), captchaData.getImageUrl()));
            case "need_password_and_validation":
                return loginWithPassword(creds, flowToken.getToken());
            default: return Single.just(new LoginStatus.WrongCredits());
        }
    }

    public final Single<LoginStatus> loginWithPassword(UserLoginAndPassword creds, String accessToken) {
        // An empty code means connectWithPassword sends no code_2fa parameter.
        return connectWithPassword(creds, accessToken, "");
    }

    /**
     * Captcha detection runs first, so a captcha body yields "captcha" without looking for
     * flow_name; otherwise a body lacking flow_name throws IllegalStateException.
     */
    public final String parseFlowName(String data) {
        captchaData = parseCaptchaData(data);
        if (captchaData == null) {
            return extractJsonString(data, "flow_name");
        }
        return "captcha";
    }

    public final Single<LoginStatus> checkPhoneValidation(String sid) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("auth_token", authToken);
        return App.getAuthApi().validatePhone(params)
                .map(responseBody -> parseValidatePhoneResponse(sid, responseBody));
    }

    public final LoginStatus parseValidatePhoneResponse(String sid, ResponseBody responseBody) throws IOException {
        String body = responseBody.string();
        if (body.contains("error_code")) {
            // The pattern allows spaces and an optional quote before 103 and rejects a following
            // digit, so "error_code": 103} matches but "error_code":1034 does not.
            if (Pattern.compile("\"error_code\":\\s*\"?103(?![0-9])").matcher(body).find()) {
                return new LoginStatus.CodeAlreadySentError();
            }
            return new LoginStatus.Error(body);
        }
        return new LoginStatus.TwoStepVerification(sid);
    }

    /**
     * The connect request from the password step is repeated with the code added, using the
     * credentials and token stored by startLogin.
     */
    public Single<LoginStatus> loginWithTwoFactorCode(String code) {
        return connectWithPassword(currentCredentials, authToken, code);
    }

    public final Single<LoginStatus> connectWithPassword(UserLoginAndPassword creds, String accessToken, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("username", creds.getLogin());
        params.put("password", creds.getPassword());
        params.put("auth_token", accessToken);
        params.put("app_id", "YOUR_VK_APP_ID");
        if (!TextUtils.isEmpty(code)) {
            params.put("code_2fa", code);
        }
        // Parses the body, swaps a two-step answer for the phone validation result, then saves the
        // user id when the final status is Success.
        return App.getAuthApi().connect(params)
                .map(this::parseConnectResponse)
                .flatMap(this::handleTwoStepStatus)
                .map(this::saveUidOnSuccess);
    }

    public final LoginStatus parseConnectResponse(ResponseBody responseBody) throws IOException {
        return parseLoginResponse(responseBody.string());
    }

    /**
     * Markers are checked in this order, so a body containing both incorrect_password and need_2fa
     * gives WrongCredits; when none match, the account bridge's login state decides between
     * Success and Error.
     */
    public final LoginStatus parseLoginResponse(String responseBody) {
        if (responseBody.contains("incorrect_password")) {
            return new LoginStatus.WrongCredits();
        }
        if (responseBody.contains("need_2fa")) {
            String sid = extractSid(responseBody);
            return new LoginStatus.TwoStepVerification(sid);
        }
        if (responseBody.contains("incorrect_code") || responseBody.contains("code_invalid")) {
            return new LoginStatus.WrongTwoStepCode();
        }
        if (responseBody.contains("too_much_tries")) {
            return new LoginStatus.TooMuchTries();
        }
        if (!VkAccountManagerJavaBridge.INSTANCE.isLogin()) {
            Log.e("Log", "Error parsing connect response:" + responseBody);
            return new LoginStatus.Error("Error parsing connect response: \n" + responseBody);
        }
        return new LoginStatus.Success();
    }

    /**
     * A TwoStepVerification is replaced by checkPhoneValidation for its sid, which gives
     * TwoStepVerification again, CodeAlreadySentError or Error; other statuses pass through.
     */
    public final SingleSource<LoginStatus> handleTwoStepStatus(LoginStatus loginStatus) {
        if (loginStatus instanceof LoginStatus.TwoStepVerification) {
            return checkPhoneValidation(((LoginStatus.TwoStepVerification) loginStatus).getSid());
        }
        return Single.just(loginStatus);
    }

    public final String extractSid(String data) {
        return extractJsonString(data, "sid");
    }

    public final LoginStatus saveUidOnSuccess(LoginStatus status) {
        if (status instanceof LoginStatus.Success) {
            // Uses the cookie string stored under the SID key and waits synchronously for the user
            // id.
            String uid = loadFastChatInfo(localData.getString(AppEnum.PrefKey.SID)).blockingGet();
            localData.putString(AppEnum.PrefKey.UID, uid);
        }
        return status;
    }

    /**
     * singleOrError makes the Single fail when the user info stream emits no item or more than
     * one.
     */
    public Single<String> loadFastChatInfo(String cookies) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "a_get_fast_chat");
        params.put("al", "1");
        return App.getUserApi().userInfo(cookies, params)
                .map(this::parseUserId)
                .singleOrError();
    }

    /**
     * Reads me.id from the first array element and stores it under UID before returning it; a
     * missing element or key throws JSONException.
     */
    public final String parseUserId(ResponseBody body) throws IOException, JSONException {
        JSONArray array = toJsonArray(body.string());
        JSONObject source = array.getJSONObject(0);
        String sourceString = source.toString();
        JSONObject object = new JSONObject(sourceString);
        JSONObject me = object.getJSONObject("me");
        String uid = me.getString("id");
        localData.putString(AppEnum.PrefKey.UID, uid);
        return uid;
    }

    /**
     * After a browser login: exchanges the WebView's cookies for an access token.
     */
    public Single<String> requestWebToken(String cookies) {
        Map<String, String> params = new HashMap<>();
        params.put("version", "1");
        params.put("app_id", "YOUR_VK_APP_ID");
        // A response without access_token fails the Single with IllegalStateException.
        return App.getAuthApi().webToken(cookies, params)
                .map(responseBody -> extractAccessToken(responseBody.string()));
    }

    /**
     * Passes the whole cookie string to the account bridge; appendCookie builds that string.
     */
    public void storeCookies(String cookies) {
        VkAccountManagerJavaBridge.INSTANCE.updateCookie(cookies);
    }

    // Adds a cookie to the stored session cookies, keeping them ";"-terminated.
    public void appendCookie(String cookie) {
        String sid = localData.getString(AppEnum.PrefKey.SID);
        // With a stored value a=1 and cookie b=2 this yields a=1;b=2;, and a value already ending
        // in ";" gets no second separator.
        if (!sid.endsWith(";")) {
            sid += ";";
        }
        sid += cookie;
        if (!sid.endsWith(";")) {
            sid += ";";
        }
        storeCookies(sid);
    }

    /**
     * Any body that is not JSON, lacks an error object or has an error code other than 14 gives
     * null; only code 14 reads captcha_sid and captcha_img.
     */
    public final LoginCaptchaData parseCaptchaData(String responseBodyString) {
        try {
            JSONObject captchaObject = new JSONObject(responseBodyString).getJSONObject("error");
            int errorCode = captchaObject.getInt("error_code");
            if (errorCode != 14) {
                return null;
            }
            String sid = captchaObject.getString("captcha_sid");
            String img = captchaObject.getString("captcha_img");
            return new LoginCaptchaData(sid, img);
        } catch (Exception e) {
            return null;
        }
    }

    public final String extractAccessToken(String s) {
        return extractJsonString(s, "access_token");
    }

    // Returns the quoted text that follows "parameter": in the raw response.
    public final String extractJsonString(String text, String parameter) {
        // Only the first occurrence counts: for {"flow_name":"captcha"} and flow_name, startIndex
        // lands after the colon, the next two quotes enclose captcha, and captcha is returned.
        String tokenParameter = "\"" + parameter + "\":";
        if (!text.contains(tokenParameter)) {
            throw new IllegalStateException("Data doesn't contains parameter " + parameter + ": " + text);
        }
        int startIndex = text.indexOf(tokenParameter) + tokenParameter.length();
        int firstQuoteIndex = text.indexOf("\"", startIndex);
        int secondQuoteIndex = text.indexOf("\"", firstQuoteIndex + 1);
        return text.substring(firstQuoteIndex + 1, secondQuoteIndex);
    }

}
