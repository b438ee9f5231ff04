/*
 * Gives AboutActivity the shared same-view link loading of BaseWebViewClient and adds nothing of
 * its own.
 */
package com.lanrono.driver.activity;

class AboutWebViewClient extends BaseWebViewClient {

	AboutWebViewClient(AboutActivity activity) {
		super(activity);
	}
}
