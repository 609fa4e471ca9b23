/*
 * Builds the app's dialogs in two families: plain Dialogs inflated from a layout with a custom
 * style, and AlertDialogs assembled from a title, a message and button labels. createDialog
 * underlies the loading dialogs. createAlertBuilder underlies the alert variants and skips any
 * null title or message. The resource-id overloads look up strings through the Context and forward
 * to the String versions. Two helpers resize an existing dialog to the display width minus a
 * dimension margin by rewriting its window attributes, so they need a dialog whose window exists.
 */
package com.garratra.hearing.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.hearing.R;

public class DialogUtils {

    /**
     * Sets the content view before returning, so callers can use findViewById on the layout
     * straight away; back-key cancel starts enabled.
     */
    public static Dialog createDialog(Context context, int resId, int styleId) {
        final Dialog dialog = new Dialog(context, styleId);
        dialog.setContentView(resId);
        dialog.setCancelable(true);
        dialog.setTitle("hhh");
        return dialog;
    }

    public static Dialog createLoadingDialog(Context context, String msg) {
        final Dialog dialog = createDialog(context, R.layout.loading_progress,
                R.style.CustomDialog);
        // The loading_progress layout must contain dialog_content and imageView_cancle, otherwise
        // these lookups return null and the calls below fail.
        TextView msgText = (TextView) dialog.findViewById(R.id.dialog_content);
        // Overrides the cancelable default from createDialog, so neither the back key nor an
        // outside touch closes it and the cancel image becomes the user's way out.
        dialog.setCancelable(false);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.imageView_cancle);
        msgText.setText(msg);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only while showing, so a repeated tap after closing does nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    public static Dialog createCommonLoadingDialog(Context context) {
        final Dialog dialog = createDialog(context, R.layout.common_loading_dialog,
                R.style.CustomDialog);
        dialog.setCancelable(true);
        return dialog;
    }

    public static void setDialogWidthByResource(Activity activity, Dialog dialog, int dimenId) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // getDimension returns pixels as a float and the cast drops the fraction: 119.7 becomes
        // 119, so a 1080-pixel-wide display gives a dialog width of 961.
        int margin = (int) activity.getResources().getDimension(dimenId);
        lp.width = display.getWidth() - margin;
        // setAttributes pushes the changed width to the dialog's window.
        dialog.getWindow().setAttributes(lp);
    }

    public static void setDialogWidthWithMargin(Activity activity, Dialog dialog) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Same computation as setDialogWidthByResource, with the margin fixed to
        // song_dialog_width_margin.
        int margin = (int) activity.getResources().getDimension(R.dimen.song_dialog_width_margin);
        lp.width = display.getWidth() - margin;
        dialog.getWindow().setAttributes(lp);
    }

    public static AlertDialog.Builder createAlertBuilder(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null title or message is left unset, so the alert omits that part; an empty string is
        // still set.
        if (message != null) {
            builder.setMessage(message);
        }
        if (title != null) {
            builder.setTitle(title);
        }
        return builder;
    }

    public static AlertDialog.Builder createHtmlAlertBuilder(Context context, String title, String message, int paddingSize) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (message != null) {
            // The message is parsed as HTML, so tags render as styling and literal angle brackets
            // must be escaped.
            builder.setMessage(Html.fromHtml(message));
        }
        if (title != null) {
            builder.setTitle(title);
        }
        return builder;
    }

    public static AlertDialog.Builder createViewAlertBuilder(Context context, int imageId, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (view != null) {
            builder.setView(view);
        }
        // Resource ids are positive, so 0 or less means no icon.
        if (imageId > 0) {
            builder.setIcon(imageId);
        }
        return builder;
    }

    public static AlertDialog.Builder createAlertBuilderFromResources(Context context, int titleId,
                                                            int messageId) {
        // Ids of 0 or less become null, which createAlertBuilder then skips. The FromResources
        // methods below call getString on every id without this check.
        String title = titleId > 0 ? context.getResources().getString(titleId) : null;
        String message = messageId > 0 ? context.getResources().getString(messageId) : null;
        return createAlertBuilder(context, title, message);
    }

    public static Dialog createMessageDialog(Context context, String title, String message) {
        // A null button label falls back to confirm_ok, and a null dismiss listener means nothing
        // extra runs on close.
        return createDismissDialog(context, title, message, null, null);
    }

    public static Dialog createMessageDialogFromResources(Context context, int titleId,
                                                          int messageId) {
        return createMessageDialog(context, context.getString(titleId),
                context.getString(messageId));
    }

    public static Dialog createDismissDialogFromResources(Context context, int titleId,
                                                          int messageId, int okTextId,
                                                          DialogInterface.OnDismissListener listener) {
        return createDismissDialog(context, context.getString(titleId),
                context.getString(messageId), context.getString(okTextId), listener);
    }

    public static Dialog createDismissDialog(Context context, String title, String message,
                                              String okText,
                                              DialogInterface.OnDismissListener listener) {
        AlertDialog.Builder builder = createAlertBuilder(context, title, message);
        builder.setCancelable(true);
        // TextUtils.isEmpty treats both null and "" as missing, so either picks the default label.
        // The null click listener still lets AlertDialog close itself on tap.
        builder.setPositiveButton(TextUtils.isEmpty(okText) ?
                        context.getString(R.string.confirm_ok) : okText,
                null);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // The dismiss listener fires on every way of closing (button tap, back key or outside
        // touch), so it is the one place to react to the dialog ending.
        dialog.setOnDismissListener(listener);
        return dialog;
    }

    public static Dialog createTwoButtonDialogFromResources(Context context, int messageId,
                                                             int okTextId,
                                                             DialogInterface.OnClickListener listener,
                                                             int cancelId,
                                                             DialogInterface.OnClickListener cancelListener) {
        return createTwoButtonDialog(context, context.getString(messageId),
                context.getString(okTextId), listener, context.getString(cancelId),
                cancelListener);
    }

    public static Dialog createTwoButtonDialog(Context context, String message, String okText,
                                                DialogInterface.OnClickListener listener,
                                                String cancelText,
                                                DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = createAlertBuilder(context,
                context.getString(R.string.confirm_title), message);
        builder.setCancelable(true);
        builder.setPositiveButton(okText, listener);
        builder.setNegativeButton(cancelText, cancelListener);
        Dialog dialog = builder.create();
        // An outside touch or the back key cancels without calling either click listener, so
        // callers cannot count on one of them running.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static Dialog createOneButtonDialog(Context context, String message,
                                                String okText,
                                                DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = createAlertBuilder(context,
                context.getString(R.string.confirm_title), message);
        builder.setCancelable(true);
        // Even with a null listener a tap closes the dialog, because AlertDialog dismisses after
        // any button click.
        builder.setPositiveButton(okText, listener);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
