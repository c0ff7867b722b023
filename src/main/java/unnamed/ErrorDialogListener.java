/*
 * Closes the dialog whatever button index arrives in which; nothing else changes.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * OK button of the flashlight's error dialog: closes the dialog.
 */
public class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final FlashlightFragment fragment;

    public ErrorDialogListener(FlashlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
