/*
 * Answer envelope with an untyped result; only its status and message carry data.
 */
package com.callaro.network.statusmessageresult;

import com.callaro.network.ServiceResponse;

public class StatusMessageResult extends ServiceResponse<Object> {
}
