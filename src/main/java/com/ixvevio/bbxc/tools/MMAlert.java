/*
 * Builds and shows a titled list dialog and passes the index of the tapped item to the caller's
 * callback; a non-null exit text adds a negative button that only closes the dialog. The dialog is
 * returned already showing, so the caller can dismiss it later.
 */
package com.ixvevio.bbxc.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

//选择列表对话框：点选后回报所选的序号
public class MMAlert {

	public interface OnAlertSelectId {
		void onClick(int whichButton);
	}

	public static Dialog showAlert(Context context, String title, String[] items, String exit, final OnAlertSelectId alertDo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						alertDo.onClick(which);
					}
				});
		if (exit != null) builder.setNegativeButton(exit, null);
		Dialog dlg = builder.create();
		dlg.show();
		return dlg;
	}
}
