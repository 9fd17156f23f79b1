/*
 * Stand-in for the ad service's AdRequest, which no registry here serves. It carries nothing:
 * the stand-in AdView loads no real ads.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/**
		 * The public Builder also takes options such as keywords before build; this one takes
		 * none.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
