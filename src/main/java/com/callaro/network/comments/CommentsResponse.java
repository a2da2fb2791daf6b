/*
 * Service envelope whose result is a list of Comment entries.
 */
package com.callaro.network.comments;

import com.callaro.network.ServiceResponse;

import java.util.List;

public class CommentsResponse extends ServiceResponse<List<Comment>> {
}
