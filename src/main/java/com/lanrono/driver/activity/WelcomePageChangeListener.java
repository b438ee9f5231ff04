/*
 * Tracks the welcome pager. Each selection records the page index and passes it to
 * updatePageSelects, and repeated scroll callbacks resting on page index 3 eventually leave the
 * welcome flow.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lanrono.driver.app.AppContext;

public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener
{
  final WelcomePage welcomePage;

  public WelcomePageChangeListener(WelcomePage page)
  {
    this.welcomePage = page;
  }

  public void onPageSelected(int position)
  {
	  welcomePage.currentPage = position;
	  welcomePage.updatePageSelects(this.welcomePage.currentPage);
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    // Each callback at position 3 with zero offset pixels adds one to the count; once the count
    // passes 10, the app opens HomePageOne if a user key exists, or MainPageActivity if not. Any
    // callback on another page resets the count to 0.
    if (position == 3)
    {
      if (positionOffsetPixels == 0)
      {
    	  welcomePage.scrollCount = (1 + welcomePage.scrollCount);
        if (this.welcomePage.scrollCount > 10)
        {
          if ((AppContext.getUserKey() != null) && !AppContext.getUserKey().equals(""))
            welcomePage.startActivity(new Intent(this.welcomePage.context, HomePageOne.class));
          else
            welcomePage.startActivity(new Intent(this.welcomePage.context, MainPageActivity.class));
          this.welcomePage.finish();
        }
      }

    }
    else
      welcomePage.scrollCount = 0;
  }

  public void onPageScrollStateChanged(int state)
  {
  }
}
