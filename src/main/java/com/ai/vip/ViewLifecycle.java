package com.ai.vip;

/**
 * Hooks for creation and teardown; pair setup with cleanup.
 */
public interface ViewLifecycle {
	
	public void onCreate();
	
	public void onDestroy();
}
