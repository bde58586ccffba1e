/*
 * Handles confirmation of the e-mail dialog. It stores the typed address, shows it in the user
 * panel with empty points and starts ClientRegisterTask to check it with the server.
 */
package com.fenlenex.velvonix;

import android.content.DialogInterface;
import android.widget.EditText;

class EmailDialogListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	private final EditText emailInput;
	
	EmailDialogListener(MainActivity activity, EditText emailInput)
	{
		this.activity = activity;
		this.emailInput = emailInput;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		activity.userEmail = emailInput.getText().toString(); // Get email from Edittext field
		try {
			activity.prefsEditor.putString("user_email", activity.userEmail);
			activity.prefsEditor.putString("user_points", activity.getString(R.string.empty));
			activity.prefsEditor.commit();
			activity.userNameView.setText(activity.userEmail);
			activity.pointsView.setText(R.string.empty);
			// The panel's click handler is cleared while registration runs; ClientRegisterTask
			// sets a new one only if the e-mail is rejected or the request fails.
			activity.userPanel.setOnClickListener(null);

			// Register the e-mail with the server
			new ClientRegisterTask(activity).execute();
		} catch (Exception e) { e.printStackTrace(); }
	}
}
