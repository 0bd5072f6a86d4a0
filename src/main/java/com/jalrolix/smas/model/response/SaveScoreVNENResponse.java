/*
 * Declares no members, so only what BaseResponse defines is read.
 */
package com.jalrolix.smas.model.response;

public class SaveScoreVNENResponse extends BaseResponse {
	
}
