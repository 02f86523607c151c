/*
 * Enum constants naming the login-state fields; toString returns each name unchanged.
 */
package com.quadano.constants.fields;

public enum LoginFields {

    if_save_status, login_user_key, login_user_name, phone, if_logined;
}
