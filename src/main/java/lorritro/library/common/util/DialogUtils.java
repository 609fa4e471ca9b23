/*
 * Each show* call builds a dialog, shows it at once and returns it so the caller can dismiss it
 * later. The int overloads read their string resources on the given context before the parent's
 * factories get them. The confirm, loading, alert and six-argument showDialog methods build
 * AlertDialogs directly, and createDialog alone returns without showing.
 */
package lorritro.library.common.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/**
 * The lorritro names of the app's dialogs: the show* methods build them with garratra's
 * DialogUtils (which this class extends) and show them.
 */
public class DialogUtils extends com.garratra.hearing.util.DialogUtils {

    /**
     * The method is generic so each caller gets back the exact type it built, such as AlertDialog,
     * without a cast.
     */
    private static <D extends Dialog> D show(D dialog) {
        dialog.show();
        return dialog;
    }

    /**
     * Both ids are read as strings here, so an unknown id throws Resources.NotFoundException from
     * getString before any dialog is built.
     */
    public static Dialog showDialog(Context context, int messageId, int okTextId, DialogInterface.OnClickListener listener) {
        return show(createOneButtonDialog(context, context.getString(messageId), context.getString(okTextId), listener));
    }

    /**
     * This form adds a title id to the four-argument one and takes an OnDismissListener, which
     * goes as it is to the parent's factory.
     */
    public static Dialog showDialog(Context context, int titleId, int messageId, int okTextId,
                                    DialogInterface.OnDismissListener listener) {
        return show(createDismissDialogFromResources(context, titleId, messageId, okTextId, listener));
    }

    public static Dialog showTwoButtonDialog(Context context, int messageId, int okTextId, DialogInterface.OnClickListener listener,
                                             int cancelTextId, DialogInterface.OnClickListener cancelListener) {
        return show(createTwoButtonDialogFromResources(context, messageId, okTextId, listener, cancelTextId, cancelListener));
    }

    public static Dialog showChoiceDialog(Context context, String message, String okText, DialogInterface.OnClickListener listener,
                                          String cancelText, DialogInterface.OnClickListener cancelListener) {
        return show(createTwoButtonDialog(context, message, okText, listener, cancelText, cancelListener));
    }

    public static Dialog showMessageDialog(Context context, int titleId, int messageId) {
        return show(createMessageDialogFromResources(context, titleId, messageId));
    }

    public static Dialog showMessageDialog(Context context, String title, String message) {
        return show(createMessageDialog(context, title, message));
    }

    /**
     * This is the same as showMessageDialog with resource ids, under a second name.
     */
    public static Dialog showTipDialog(Context context, int titleId, int messageId) {
        return showMessageDialog(context, titleId, messageId);
    }

    public static Dialog showTextDialog(Context context, String title, String text) {
        return showMessageDialog(context, title, text);
    }

    /** Title, message and an OK button that runs onConfirm; cancel closes it. */
    public static AlertDialog showConfirmDialog(Context context, int titleId, int messageId, Runnable onConfirm) {
        // Android's stock OK and Cancel labels are used. Cancel has no listener, so pressing it
        // only closes the dialog, and onConfirm runs only on OK.
        return show(new AlertDialog.Builder(context).setTitle(titleId).setMessage(messageId)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, null).create());
    }

    /** The same, with the confirm button's listener. */
    public static AlertDialog showConfirmDialog(Context context, int titleId, int messageId, DialogInterface.OnClickListener onConfirm) {
        return show(new AlertDialog.Builder(context).setTitle(titleId).setMessage(messageId)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null).create());
    }

    /** A spinner that the user can't dismiss; the caller closes it. */
    public static AlertDialog showLoadingDialog(Context context) {
        // The ProgressBar is the only content, with no title or buttons.
        return show(new AlertDialog.Builder(context).setView(new ProgressBar(context)).setCancelable(false).create());
    }

    /** Not shown yet: the caller shows it. */
    public static AlertDialog createDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return createAlertBuilder(context, title, message).setPositiveButton(android.R.string.ok, listener).create();
    }

    /** A message with one button. */
    public static AlertDialog showAlert(Context context, int messageId, int okTextId, DialogInterface.OnClickListener listener) {
        // A null listener still leaves a working button that just closes the dialog.
        return show(new AlertDialog.Builder(context).setMessage(messageId)
                .setPositiveButton(okTextId, listener).create());
    }

    /** A message with a confirm and a cancel button (the tinnitus plans' lock dialogs keep and show it again). */
    public static AlertDialog showDialog(Context context, int messageId, int okTextId, DialogInterface.OnClickListener listener,
                                         int cancelTextId, DialogInterface.OnClickListener cancelListener) {
        // The six arguments with two listeners set this apart from the four-argument showDialog
        // above. Each button closes the dialog after its listener runs.
        return show(new AlertDialog.Builder(context).setMessage(messageId)
                .setPositiveButton(okTextId, listener).setNegativeButton(cancelTextId, cancelListener).create());
    }
}
