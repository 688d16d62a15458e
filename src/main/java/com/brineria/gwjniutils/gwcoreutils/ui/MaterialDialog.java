/*
 * Chainable wrapper around an AlertDialog that lets button clicks run plain view listeners. The
 * setters record the listeners and create the buttons with no handler; show then attaches the
 * recorded listeners. They therefore only take effect for buttons set before show is called.
 */
package com.brineria.gwjniutils.gwcoreutils.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A dialog with a title, a message and up to two buttons; a button shows only when it is set,
 * and its click runs the given listener (which dismisses the dialog when it wants to).
 */
public class MaterialDialog {
    private final AlertDialog dialog;
    /**
     * Null means that the button, if set, keeps the dialog's own dismiss-on-click.
     */
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public MaterialDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    public MaterialDialog setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public MaterialDialog setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        // A null handler still creates the button; the real click listener is attached in show.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (DialogInterface.OnClickListener) null);
        positiveListener = listener;
        return this;
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, (DialogInterface.OnClickListener) null);
        negativeListener = listener;
        return this;
    }

    /**
     * Unlike the setters, this returns nothing and cannot be chained.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        dialog.show();
        // The buttons exist once the dialog is shown; their own listeners replace the default
        // dismiss-on-click.
        if (positiveListener != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveListener);
        if (negativeListener != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(negativeListener);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
