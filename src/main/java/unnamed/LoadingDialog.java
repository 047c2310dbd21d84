/*
 * Progress dialog that create builds and shows in one call. The caller keeps the returned dialog
 * so it can dismiss it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Modal progress dialog with a message.
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context, String message, boolean cancelable,
			boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener,
			boolean horizontal) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		dialog.setOnCancelListener(cancelListener);
		// horizontal picks a progress bar instead of the spinning indicator.
		dialog.setProgressStyle(horizontal ? STYLE_HORIZONTAL : STYLE_SPINNER);
		// Shown here, so callers never call show themselves.
		dialog.show();
		return dialog;
	}
}
