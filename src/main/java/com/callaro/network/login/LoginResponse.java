/*
 * Login answer envelope whose result is this package's Result type.
 */
package com.callaro.network.login;

import com.callaro.network.ServiceResponse;

public class LoginResponse extends ServiceResponse<Result> {
}
