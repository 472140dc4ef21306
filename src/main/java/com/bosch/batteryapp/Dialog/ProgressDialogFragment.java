/*
 * Builds a horizontal progress dialog with a fixed loading message that the back key and outside
 * taps do not close, hosted in a support DialogFragment obtained through newInstance.
 */
package com.bosch.batteryapp.Dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Progressdialog to show in the ideling time
 *
 */

public class ProgressDialogFragment extends DialogFragment {

    /**
     * Stays null until onCreateDialog runs, so callers that set progress must wait until the
     * dialog exists.
     */
    public ProgressDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static ProgressDialogFragment newInstance() {
        return new ProgressDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDialog.setCancelable(false);
        // Passing null hides the current/max number text, so only the bar and the message show.
        mDialog.setProgressNumberFormat(null);
        mDialog.setMessage("Loading. Please wait...");
        return mDialog;

    }
}
