/*
 * Runs a multi-step sign-in against App.authApi(). login reads access_token from a page, and
 * validateAccount turns that token into a LoginStep. nextStep then maps the step to a captcha
 * prompt, a wrong-password result or a connect call. connectWithCode posts the credentials, sends
 * a 2FA sid through validateByPhone and, once logged in, fetches and stores the user id. Fields
 * carry state between steps, so submitCode and validateByPhone only work after login has reached
 * validateAccount.
 */
package com.galnorix.vmp.ui.activity.login;

import android.text.TextUtils;
import android.util.Log;

import com.galnorix.vmp.app.App;

import defpackage.ApplicationContext;
import defpackage.CaptchaAnswer;
import defpackage.CaptchaData;
import defpackage.Credentials;
import defpackage.LoginStep;
import defpackage.Preferences;
import defpackage.SessionManager;
import defpackage.ad6;
import defpackage.jef;
import defpackage.nbf;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginProcessor {

    /**
     * Set by login and reused by submitCode. It is null until login runs.
     */
    public Credentials cred;
    /**
     * Rewritten by flowOrCaptcha on every validateAccount reply, and null when no captcha came. It
     * is read by nextStep's captcha branch.
     */
    public CaptchaData captchaData;
    /**
     * Set by validateAccount and sent by validateByPhone and submitCode.
     */
    public String authToken = "";

    public final ApplicationContext context;

    public LoginProcessor(final ApplicationContext context) {
        this.context = context;
    }

    /**
     * Each lambda takes the previous stage's output: page body, then token via accessToken, then
     * LoginStep via validateAccount, then nextStep.
     */
    public nbf login(final Credentials credentials, final CaptchaAnswer answer) {
        this.cred = credentials;
        return App
                .authApi()
                .loginTokenPage()
                .antigropelos((ad6<ResponseBody, String>) response -> accessToken(response.string()))
                .anadem((ad6<String, jef>) s -> validateAccount(credentials, answer, s))
                .anadem((ad6<LoginStep, jef>) a -> nextStep(credentials, a));
    }

    /**
     * "wrong_credits" and any unrecognised flow give WrongPassword. The captcha case needs
     * captchaData from the same validateAccount reply.
     */
    public final jef nextStep(final Credentials cred, final LoginStep step) {
        switch (step.flow()) {
            case "captcha":
                return nbf.anthophagy(new ConnectResult
                        .CaptchaRequired(captchaData.sid(), captchaData.imageUrl()));
            case "need_password_and_validation":
                return connect(cred, step.authToken());
            case "wrong_credits":
            default:
                return nbf.anthophagy(new ConnectResult.WrongPassword());
        }
    }

    /**
     * Captcha fields are sent only when an answer is given. Any failure becomes the
     * "wrong_credits" step through wrongCredentials.
     */
    public final nbf validateAccount(final Credentials credits, final CaptchaAnswer answer, final String token) {
        this.authToken = token;
        final Map<String, String> map = new HashMap<>();
        map.put("login", credits.login());
        map.put("client_id", "YOUR_APP_ID");
        map.put("auth_token", token);
        if (answer != null) {
            map.put("captcha_sid", answer.sid());
            map.put("captcha_key", answer.key());
        }
        return App
                .authApi()
                .validateAccount(map)
                .antigropelos((ad6<ResponseBody, String>) response -> flowOrCaptcha(response.string()))
                .antigropelos((ad6<String, LoginStep>) flow -> loginStep(token, flow))
                .apocryphal((ad6<Throwable, LoginStep>) throwable -> wrongCredentials(token, throwable));
    }

    public static LoginStep loginStep(String auth_token, String flow) {
        return new LoginStep(flow, auth_token);
    }

    public static LoginStep wrongCredentials(String auth_token, Throwable throwable) {
        return new LoginStep("wrong_credits", auth_token);
    }

    /**
     * Bad JSON, a missing error object or any other code gives null, which flowOrCaptcha treats as
     * no captcha.
     */
    public final CaptchaData parseCaptcha(final String text) {
        try {
            final JSONObject error = new JSONObject(text).getJSONObject("error");
            final int errorCode = error.getInt("error_code");
            // only error code 14 carries captcha data
            if (errorCode != 14) {
                return null;
            }
            return new CaptchaData(error.getString("captcha_sid"), error.getString("captcha_img"));
        } catch (Exception exc) {
            return null;
        }
    }

    public final nbf connect(final Credentials credentials, final String token) {
        return connectWithCode(credentials, token, "");
    }

    /**
     * An empty or null code leaves code_2fa out, which is how connect makes the first attempt. A
     * Token result is replaced by the validateByPhone result, and other results pass on unchanged.
     */
    public final nbf connectWithCode(final Credentials credentials, final String auth_token, final String code) {
        final Map<String, String> map = new HashMap<>();
        map.put("username", credentials.login());
        map.put("password", credentials.password());
        map.put("auth_token", auth_token);
        map.put("app_id", "YOUR_APP_ID");
        if (!TextUtils.isEmpty(code)) {
            map.put("code_2fa", code);
        }
        return App
                .authApi()
                .connect(map)
                .antigropelos((ad6<ResponseBody, ConnectResult>) response -> parseConnectText(response.string()))
                .anadem((ad6<ConnectResult, jef>) res -> {
                    if (res instanceof ConnectResult.Token) {
                        return validateByPhone(((ConnectResult.Token) res).value());
                    }
                    return nbf.anthophagy(res);
                })
                .antigropelos((ad6<ConnectResult, ConnectResult>) res -> {
                    if (res instanceof ConnectResult.LoggedIn) {
                        // Only on LoggedIn is the user id fetched with the stored SID and written
                        // under UID.
                        final String uid = (String) fetchUserId(context.getString(Preferences.Key.SID)).agelast();
                        context.putString(Preferences.Key.UID, uid);
                    }
                    return res;
                });
    }

    /**
     * These are substring checks in this order, and the first hit wins. For example, a body with
     * both incorrect_password and need_2fa gives WrongPassword. LoggedIn depends on SessionManager
     * state, not on the body.
     */
    public final ConnectResult parseConnectText(final String json) {
        if (json.contains("incorrect_password")) {
            return new ConnectResult.WrongPassword();
        } else if (json.contains("need_2fa")) {
            return new ConnectResult.Token(sessionId(json));
        } else if (json.contains("incorrect_code") || json.contains("code_invalid")) {
            return new ConnectResult.WrongCode();
        } else if (json.contains("too_much_tries")) {
            return new ConnectResult.TooManyTries();
        } else if (SessionManager.INSTANCE.isLoggedIn()) {
            return new ConnectResult.LoggedIn();
        } else {
            Log.e("Log", "Error parsing connect response:" + json);
            return new ConnectResult.ErrorMessage("Error parsing connect response: \n" + json);
        }
    }

    /**
     * Reads the authToken field, so validateAccount must have run first.
     */
    public final nbf validateByPhone(final String sid) {
        final Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("auth_token", authToken);
        return App
                .authApi()
                .validatePhone(map)
                .antigropelos((ad6<ResponseBody, ConnectResult>) response -> phoneResult(sid, response));
    }

    public final ConnectResult phoneResult(final String s, final ResponseBody response) throws IOException {
        final String text = response.string();
        if (text.contains("error_code")) {
            // Matches 103 quoted or unquoted after optional spaces, and the lookahead rejects
            // longer numbers such as 1030.
            if (Pattern.compile("\"error_code\":\\s*\"?103(?![0-9])").matcher(text).find()) {
                return new ConnectResult.InvalidCode();
            }
            return new ConnectResult.ErrorMessage(text);
        }
        return new ConnectResult.Token(s);
    }

    public final String accessToken(final String response) {
        return extractParam(response, "access_token");
    }

    public final String sessionId(final String data) {
        return extractParam(data, "sid");
    }

    /**
     * A captcha takes priority and flow_name is then not read. Otherwise a missing flow_name
     * throws.
     */
    public final String flowOrCaptcha(final String response) {
        captchaData = parseCaptcha(response);
        if (captchaData == null) {
            return extractParam(response, "flow_name");
        }
        return "captcha";
    }

    /**
     * Returns the first quoted string after "name":. For {"flow_name": "auth"}, start lands just
     * past the next quote and end at the following quote, giving auth.
     */
    public final String extractParam(final String data, final String name) {
        final String target = "\"" + name + "\":";
        if (data.contains(target)) {
            final int start = data.indexOf("\"", data.indexOf(target) + target.length()) + 1;
            final int end = data.indexOf("\"", start);
            return data.substring(start, end);
        }
        throw new IllegalStateException("Data doesn't contains parameter " + name + ": " + data);
    }

    /**
     * Joins the stored SID string and the cookie with one ";" and ends with ";". Stored "a=1" or
     * "a=1;" plus "b=2" both give "a=1;b=2;".
     */
    public void appendCookie(final String cookie) {
        String cookieString = context.getString(Preferences.Key.SID);
        if (!cookieString.endsWith(";")) {
            cookieString += ";";
        }
        cookieString += cookie;
        if (!cookieString.endsWith(";")) {
            cookieString += ";";
        }
        saveCookies(cookieString);
    }

    public void saveCookies(final String cookieString) {
        SessionManager.INSTANCE.setCookies(cookieString);
    }

    public nbf submitCode(final String code) {
        return connectWithCode(cred, authToken, code);
    }

    public nbf fetchUserId(final String sid) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("act", "a_get_fast_chat");
        params.put("al", "1");
        return App.webApi()
                .userInfo(sid, params)
                .map(info -> {
                    final JSONObject first = parsePayload(info.string()).getJSONObject(0);
                    final JSONObject me = new JSONObject(first.toString()).getJSONObject("me");
                    final String uid = me.getString("id");
                    context.putString(Preferences.Key.UID, uid);
                    return uid;
                })
                .singleOrError();
    }

    /**
     * Skips text before the first "{", so data must contain one. The second payload element must
     * itself be an array.
     */
    public final JSONArray parsePayload(final String data) throws JSONException {
        final String json = data.substring(data.indexOf("{"));
        return new JSONObject(json)
                .getJSONArray("payload")
                .getJSONArray(1);
    }

}
