/*
 * Shows a given message in an alert dialog titled from the SOFA string resource, with one OK
 * button that closes it because back and outside taps do not.
 */
package com.bosch.batteryapp.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.bosch.batteryapp.R;

/**
 * Dialog that shows the sofas
 *
 */

public class SOFADialog extends DialogFragment {

    /**
     * Static, so each newInstance call replaces the message for all instances, and onCreateDialog
     * reads it only when it builds the dialog.
     */
    private static String mMessage;
    private AlertDialog.Builder builder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static SOFADialog newInstance(String message) {
        mMessage = message;
        return new SOFADialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.SOFA);
        builder.setMessage(mMessage);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // cancel still closes the dialog; setCancelable(false) blocks only back and
                // outside taps.
                dialog.cancel();
            }
        });

        return builder.create();
    }
}
