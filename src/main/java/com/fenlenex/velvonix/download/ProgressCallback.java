/*
 * Contract for passing an integer progress value to a listener.
 */
package com.fenlenex.velvonix.download;

public interface ProgressCallback
{
	public void onProgress(int progress);
}
