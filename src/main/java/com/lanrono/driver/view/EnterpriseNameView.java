/*
 * Screen contract: show a loaded organisation list, or show an empty result.
 */
package com.lanrono.driver.view;

import java.util.List;

public interface EnterpriseNameView {

	void showEnterpriseList(List dataList);

	void showEmptyResult(Object obj);
}
