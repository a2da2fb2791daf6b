/*
 * Logout answer; Dashboard clears preferences when its status is true.
 */
package com.callaro.network.Logout;

import com.callaro.network.ServiceResponse;

public class LogoutData extends ServiceResponse<Object> {
}
