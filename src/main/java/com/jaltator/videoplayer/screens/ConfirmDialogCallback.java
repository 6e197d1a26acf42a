/*
 * Dialog button callback that deletes one video through the home activity, using the context and
 * item fixed when the callback is built.
 */
package com.jaltator.videoplayer.screens;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltator.videoplayer.models.VideoItem;

class ConfirmDialogCallback implements MaterialDialog.SingleButtonCallback {

    final HomeActivity homeActivity;
    final VideoItem item;
    final Context context;

    ConfirmDialogCallback(HomeActivity activity, Context context, VideoItem item) {
        this.homeActivity = activity;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        this.homeActivity.deleteVideo(this.context, this.item);
    }
}
