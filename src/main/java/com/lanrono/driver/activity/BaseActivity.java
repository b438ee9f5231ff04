/*
 * Supplies empty initView, initData and initListener bodies, so that a subclass of
 * BaseTitleActivity overrides only the steps it uses.
 */
package com.lanrono.driver.activity;

/**
 * Base of the screens that do not implement every init step; the steps they omit do nothing.
 * initContentView runs before initView (see BaseTitleActivity.onCreate).
 */
public abstract class BaseActivity extends BaseTitleActivity {

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
	}
}
