package com.galnorix.vmp.ui.activity.login.model;

/**
 * The login flow name the server chose, with the auth token it was chosen for. The fields are
 * public and not final, so they can change after construction.
 */
public class LoginFlowWithToken{
    public String flowName;
    public String token;

    public LoginFlowWithToken(String flowName, String token){
        this.flowName = flowName;
        this.token = token;
    }

    public String getFlowName() {
        return flowName;
    }

    public String getToken() {
        return token;
    }
}
