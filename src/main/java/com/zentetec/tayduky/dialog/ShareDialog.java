package com.zentetec.tayduky.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Shows the game's title and description; Share hands the subject and the description with the
 * store link to Android's share chooser.
 */
public class ShareDialog {
	private final AlertDialog dialog;

	public ShareDialog(final Activity activity, final String title,
			final String subject, final String description, final String link,
			String imageLink) {
		dialog = new AlertDialog.Builder(activity).setTitle(title)
				.setMessage(description)
				.setPositiveButton("Share", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int id) {
						Intent send = new Intent(Intent.ACTION_SEND);
						send.setType("text/plain");
						send.putExtra(Intent.EXTRA_SUBJECT, subject);
						send.putExtra(Intent.EXTRA_TEXT, description + "\n" + link);
						activity.startActivity(Intent.createChooser(send, title));
					}
				}).setNegativeButton("Cancel", null).create();
	}

	public void show() {
		dialog.show();
	}
}
