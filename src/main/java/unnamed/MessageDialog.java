/*
 * A one-button alert built from arguments: newInstance stores the message and button text in the
 * Bundle, and onCreateDialog reads them back with requireArguments. The listener is kept only in a
 * field, not in the Bundle. So a dialog the framework re-creates after a configuration change
 * comes back without a listener, and its button just closes.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with one button; the button closes the dialog and tells the listener, if any.
 */
public class MessageDialog extends DialogFragment {
    public OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static MessageDialog newInstance(String message, String buttonText, OnConfirmListener listener) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("button", buttonText);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(requireArguments().getString("button"), (d, which) -> {
                    // With a null listener the click only closes the dialog, which the positive
                    // button already does by itself.
                    if (listener != null) listener.onConfirm();
                })
                .create();
    }
}
