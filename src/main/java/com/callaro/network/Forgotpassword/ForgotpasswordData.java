/*
 * Forgot-password answer envelope; the result is left untyped.
 */
package com.callaro.network.Forgotpassword;

import com.callaro.network.ServiceResponse;

public class ForgotpasswordData extends ServiceResponse<Object> {
}
