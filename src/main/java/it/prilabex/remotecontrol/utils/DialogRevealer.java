/*
 * Shows an AlertDialog with a circular reveal that grows from the centre of an anchor view, and
 * closes it with the reverse animation. show() wires two paths: the dialog's show listener runs
 * the reveal, and the DialogCloserView receives a listener that runs the shrink and dismisses the
 * dialog when it ends. Below Lollipop, the view is simply made visible or the dialog dismissed.
 */
package it.prilabex.remotecontrol.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewAnimationUtils;

import it.prilabex.remotecontrol.interfaces.DialogCloserView;

public class DialogRevealer {
    public static void show(View anchor, AlertDialog.Builder builder, View dialogView, DialogCloserView dialogCloserView) {
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();

        // The reveal passes no dialog because it never dismisses; only the close path captures
        // alertDialog.
        alertDialog.setOnShowListener(d -> revealShow(anchor, dialogView, true, null));
        dialogCloserView.setDialogCloserListener(() -> revealShow(anchor, dialogView, false, alertDialog));
        alertDialog.show();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void revealShow(View anchor, final View dialogView, boolean reveal, final AlertDialog dialog) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (reveal) {
                dialogView.setVisibility(View.VISIBLE);
            } else {
                dialog.dismiss();
            }
        } else {
            final int w = dialogView.getWidth();
            final int h = dialogView.getHeight();
            // Radius is half the diagonal of dialogView, computed with integer division before the
            // square root. For example, w=400 and h=300 gives sqrt(40000 + 22500) = 250.
            final float maxRadius = (float) Math.sqrt(w * w / 4 + h * h / 4);
            Animator anim;
            // The anchor's centre comes from getX/getY, which are relative to the anchor's parent,
            // and is used as the circle's centre within dialogView.
            int cx = (int) (anchor.getX() + (anchor.getWidth() / 2));
            int cy = (int) (anchor.getY() + (anchor.getHeight() / 2));

            if (reveal) {
                anim = ViewAnimationUtils.createCircularReveal(dialogView, cx, cy, 0, maxRadius);
                dialogView.setVisibility(View.VISIBLE);
                anim.start();
            } else {
                anim = ViewAnimationUtils.createCircularReveal(dialogView, cx, cy, maxRadius, 0);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Dismisses only after the shrink animation ends, then sets the view
                        // INVISIBLE.
                        dialog.dismiss();
                        dialogView.setVisibility(View.INVISIBLE);
                    }
                });
                anim.start();
            }
        }
    }

}
