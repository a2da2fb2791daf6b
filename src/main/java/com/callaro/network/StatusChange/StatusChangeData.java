/*
 * Status-change answer; its result holds the time the server logged the change.
 */
package com.callaro.network.StatusChange;

import com.callaro.network.ServiceResponse;

public class StatusChangeData extends ServiceResponse<StatusChangeResult> {
}
