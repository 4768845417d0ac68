package com.peltabex.netcare.builders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Builders for the alerts that both activities share.
 */
public class AlertDialogBuilder {

    /**
     * A success alert whose OK dismisses it and then runs executeAfterOk.
     */
    public static AlertDialog.Builder createSuccessChangePasswordAlert(Activity activity, String message,
                                                                       final Runnable executeAfterOk) {
        // The caller must show the returned builder, and executeAfterOk must be non-null or OK
        // throws. Not cancelable, so back and outside taps cannot close it; OK is the only way
        // out.
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(activity);
        aBuilder.setMessage(message);
        aBuilder.setTitle("Success");
        aBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is gone by the time executeAfterOk runs.
                dialog.dismiss();
                executeAfterOk.run();
            }
        });
        aBuilder.setCancelable(false);
        return aBuilder;
    }
}
