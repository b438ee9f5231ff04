/*
 * Requests the organisation names for EnterpriseNameView; EnterpriseNameObserver handles the reply
 * and reaches the view through this presenter's view field.
 */
package com.lanrono.driver.presenter;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.view.EnterpriseNameView;

/**
 * Loads every organisation name the server knows ("getenterprisenames") into the view.
 */
public class EnterpriseNamePresenter {
	final EnterpriseNameView view;

	public EnterpriseNamePresenter(EnterpriseNameView view) {
		this.view = view;
	}

	public void loadEnterpriseNames() {
		new RequestSender().send(AppContext.context, "getenterprisenames", RequestJson.buildEnterpriseNameJson(""),
				new EnterpriseNameObserver(this));
	}
}
