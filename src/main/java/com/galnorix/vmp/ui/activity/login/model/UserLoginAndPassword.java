/*
 * Pairs a login with a password in public, non-final fields, so either can be replaced after
 * construction.
 */
package com.galnorix.vmp.ui.activity.login.model;

public class UserLoginAndPassword {
    public String login;
    public String password;

    public UserLoginAndPassword(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getPassword(){
        return this.password;
    }
    public String getLogin(){
        return this.login;
    }
}
