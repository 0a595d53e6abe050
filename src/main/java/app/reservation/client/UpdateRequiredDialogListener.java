/*
 * Opens shareUrl as its parent does and then finishes the activity, so pressing the button both
 * starts the viewer and closes the screen.
 */
package app.reservation.client;

import android.content.DialogInterface;

import com.fenvetia.rezervasyoniste.MainActivity;

public class UpdateRequiredDialogListener extends NewVersionDialogListener {

    public UpdateRequiredDialogListener(MainActivity.ConfigLoadTask task) {
        super(task);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        task.getActivity().finish();
    }
}
