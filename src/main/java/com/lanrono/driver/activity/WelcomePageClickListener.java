/*
 * Leaves the welcome pages on a click. A non-empty user key from AppContext leads to HomePageOne,
 * and a null or empty key leads to MainPageActivity; the welcome page then finishes.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;

import com.lanrono.driver.app.AppContext;

class WelcomePageClickListener implements View.OnClickListener
{
  final WelcomePage welcomePage;

  WelcomePageClickListener(WelcomePage page)
  {
	welcomePage = page;
  }

  public void onClick(View view)
  {
	if ((AppContext.getUserKey() != null) && !AppContext.getUserKey().equals(""))
		welcomePage.startActivity(new Intent(this.welcomePage.context, HomePageOne.class));
	else
		welcomePage.startActivity(new Intent(this.welcomePage.context, MainPageActivity.class));
	welcomePage.finish();
  }
}
