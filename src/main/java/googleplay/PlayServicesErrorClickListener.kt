/*
 * Handles a click on a Play services error dialog: closes it, asks GoogleApiAvailability for a
 * resolution PendingIntent for errorCode and passes its IntentSender on in a
 * ResolutionIntentRequest.
 */
package googleplay

import activityresult.ResolutionCallback
import activityresult.ResolutionIntentRequest
import android.app.Activity
import android.content.DialogInterface
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesErrorClickListener(val googleplay: GoogleApiAvailability, val context: Activity, val errorCode: Int, val onResolutionListener: ResolutionCallback) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
        val pendingIntent = this.googleplay.getErrorResolutionPendingIntent(this.context, this.errorCode, 0)
        // Without a resolution, nothing is passed on.
        pendingIntent ?: return
        this.onResolutionListener.onResolution(ResolutionIntentRequest(pendingIntent.intentSender, null, 0, 0))
    }
}
