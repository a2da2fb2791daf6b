/*
 * Service envelope whose result is this package's Result type.
 */
package com.callaro.network.notificationData;

import com.callaro.network.ServiceResponse;

public class NotificationData extends ServiceResponse<Result> {
}
