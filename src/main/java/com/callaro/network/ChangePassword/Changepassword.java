/*
 * Change-password answer; ChangePassword reads only its status and message.
 */
package com.callaro.network.ChangePassword;

import com.callaro.network.ServiceResponse;

public class Changepassword extends ServiceResponse<Object> {
}
