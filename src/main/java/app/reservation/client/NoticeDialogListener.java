/*
 * Finishes the config-loading task's activity when a dialog button is pressed, ignoring which
 * button, so acknowledging the dialog ends the activity.
 */
package app.reservation.client;

import android.content.DialogInterface;

import com.fenvetia.rezervasyoniste.MainActivity;

public class NoticeDialogListener implements DialogInterface.OnClickListener {

    private final MainActivity.ConfigLoadTask task;

    public NoticeDialogListener(MainActivity.ConfigLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.getActivity().finish();
    }
}
