/*
 * Counts answer; Dashboard puts its six values on the card badges.
 */
package com.callaro.network.dashboard;

import com.callaro.network.ServiceResponse;

public class DashboardResponse extends ServiceResponse<Result> {
}
