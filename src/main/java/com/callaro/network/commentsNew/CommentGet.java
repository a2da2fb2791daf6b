/*
 * Service envelope whose result is a list of Datum entries.
 */
package com.callaro.network.commentsNew;

import com.callaro.network.ServiceResponse;

import java.util.List;

public class CommentGet extends ServiceResponse<List<Datum>> {
}
