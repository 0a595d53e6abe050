/*
 * Opens the activity's shareUrl through an ACTION_VIEW intent when a dialog button is pressed,
 * whichever button it is.
 */
package app.reservation.client;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenvetia.rezervasyoniste.MainActivity;

public class NewVersionDialogListener implements DialogInterface.OnClickListener {

    /**
     * Shared with UpdateRequiredDialogListener, which finishes the same activity after the view
     * intent.
     */
    protected final MainActivity.ConfigLoadTask task;

    public NewVersionDialogListener(MainActivity.ConfigLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity activity = task.getActivity();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.shareUrl)));
    }
}
