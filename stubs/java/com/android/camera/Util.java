// Stand-in for the platform camera app's helper of the same name: a fatal error dialog.
package com.android.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class Util {
	public static void showFatalErrorAndFinish(final Activity activity, String title, String message) {
		new AlertDialog.Builder(activity)
				.setCancelable(false)
				.setTitle(title)
				.setMessage(message)
				.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.show();
	}
}
