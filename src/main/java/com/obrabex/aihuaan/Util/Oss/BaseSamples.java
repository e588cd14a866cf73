/*
 * Holds the OSS client that subclasses use to send their requests.
 */
package com.obrabex.aihuaan.Util.Oss;

import com.alibaba.sdk.android.oss.OSS;

public class BaseSamples {
	protected OSS oss;
	
	public void setOss(OSS oss) {
		this.oss = oss;
	}
}
