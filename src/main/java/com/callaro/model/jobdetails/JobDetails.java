/*
 * Service envelope whose result is a list of job entries.
 */
package com.callaro.model.jobdetails;

import com.callaro.network.ServiceResponse;

import java.util.List;

public class JobDetails extends ServiceResponse<List<JobDetailsResult>> {
}
