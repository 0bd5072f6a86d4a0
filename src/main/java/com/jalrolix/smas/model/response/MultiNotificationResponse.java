/*
 * The field has no annotation, so Gson matches it by its own name, data. The setter can replace it
 * after parsing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.MultiNotificationData;

public class MultiNotificationResponse extends BaseResponse {
	private MultiNotificationData data;

	public MultiNotificationData getData() {
		return data;
	}

	public void setData(MultiNotificationData data) {
		this.data = data;
	}
	
}
