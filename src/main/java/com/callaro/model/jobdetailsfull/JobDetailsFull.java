/*
 * Service envelope whose result is one JobDetailResult for a job.
 */
package com.callaro.model.jobdetailsfull;

import com.callaro.network.ServiceResponse;

public class JobDetailsFull extends ServiceResponse<JobDetailResult> {
}
