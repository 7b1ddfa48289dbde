/*
 * Shows a single-choice list of the photo source labels with the entry from the "position"
 * argument preselected, and on OK passes the checked index to the host activity. onAttach stores
 * the activity as the AlertPositiveListener, so the host must implement it. Cancel closes the
 * dialog with no callback.
 */
package com.dorridor.communitydirectoryhns;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogRadio extends DialogFragment {

    interface AlertPositiveListener {
        void onPositiveClick(int position);
    }

    AlertPositiveListener alertPositiveListener;

    DialogInterface.OnClickListener positiveListener =
            new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The item listener is null, so the list view alone tracks the choice and the
                    // index is read here at OK time. It is -1 if no row is checked.
                    int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    alertPositiveListener.onPositiveClick(position);
                }
            };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            alertPositiveListener = (AlertPositiveListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AlertPositiveListener");
        }
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is shown. A bundle without the key gives 0, the
        // first option.
        int position = getArguments().getInt("position");
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());

        builder.setTitle("Select Option");
        builder.setSingleChoiceItems(Android.photo_options, position, null);
        builder.setPositiveButton("OK", positiveListener);
        builder.setNegativeButton("Cancel", null);

        return builder.create();
    }

}
