/*
 * Pairs an activity result code with the Intent data returned with it.
 */
package com.solrozo.app.application;

import android.content.Intent;

public class IntentResult {

	public Integer resultCode;
	public Intent data;

}
