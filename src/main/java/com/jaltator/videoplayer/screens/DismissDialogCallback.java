/*
 * Dialog button callback whose click closes the dialog it belongs to.
 */
package com.jaltator.videoplayer.screens;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {

    final HomeActivity homeActivity;

    DismissDialogCallback(HomeActivity activity) {
        this.homeActivity = activity;
    }

    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Which button was pressed is not checked; any action wired to this instance just
        // dismisses.
        dialog.dismiss();
    }
}
