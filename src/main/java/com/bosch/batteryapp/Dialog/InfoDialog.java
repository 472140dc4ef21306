package com.bosch.batteryapp.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.bosch.batteryapp.R;

/**
 * Dialog to show in errors and connection loss with backend
 */
public class InfoDialog extends DialogFragment {

    /**
     * Shared by every instance: each newInstance call replaces it. onCreateDialog uses the hosting
     * activity instead, which is also there when the dialog is rebuilt after recreation.
     */
    private static Context mContext;

    public static InfoDialog newInstance(Context context) {
        mContext = context;
        return new InfoDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The text is always the no-connection string, whatever error led to showing the dialog.
        String message = getActivity().getResources().getString(R.string.no_connection);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(message);
        return builder.create();

    }

}
