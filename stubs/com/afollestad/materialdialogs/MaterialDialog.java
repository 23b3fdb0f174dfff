// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs). The release on Maven
// Central needs Android support libraries that no reachable registry serves, so this small
// replacement shows a plain android.app.AlertDialog with the builder's title, text, icon and
// buttons. A button calls its callback with the dialog and its DialogAction, then the dialog
// closes. The title, text, background and button text colours are applied; the divider, neutral,
// widget and ripple colours have no place in an AlertDialog and are taken without effect.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

public class MaterialDialog extends AlertDialog {

    MaterialDialog(Context context) {
        super(context);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private int iconRes;
        // 0 leaves the AlertDialog's own colour.
        private int titleColor, contentColor, backgroundColor, positiveColor, negativeColor;
        private SingleButtonCallback onPositive, onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            titleColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder contentColor(int color) {
            contentColor = color;
            return this;
        }

        public Builder backgroundColorRes(int colorRes) {
            backgroundColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            positiveColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            negativeColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder dividerColorRes(int colorRes) {
            return this;
        }

        public Builder neutralColorRes(int colorRes) {
            return this;
        }

        public Builder widgetColorRes(int colorRes) {
            return this;
        }

        public Builder buttonRippleColorRes(int colorRes) {
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(colored(title, titleColor));
            dialog.setMessage(colored(content, contentColor));
            if (iconRes != 0) {
                dialog.setIcon(iconRes);
            }
            addButton(dialog, BUTTON_POSITIVE, positiveText, onPositive, DialogAction.POSITIVE);
            addButton(dialog, BUTTON_NEGATIVE, negativeText, onNegative, DialogAction.NEGATIVE);
            dialog.show();
            if (backgroundColor != 0) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
            }
            if (positiveColor != 0 && positiveText != null) {
                dialog.getButton(BUTTON_POSITIVE).setTextColor(positiveColor);
            }
            if (negativeColor != 0 && negativeText != null) {
                dialog.getButton(BUTTON_NEGATIVE).setTextColor(negativeColor);
            }
            return dialog;
        }

        private static CharSequence colored(CharSequence text, int color) {
            if (text == null || color == 0) {
                return text;
            }
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }

        private static void addButton(final MaterialDialog dialog, int which, CharSequence text,
                                      final SingleButtonCallback callback, final DialogAction action) {
            if (text == null) {
                return;
            }
            dialog.setButton(which, text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int button) {
                    if (callback != null) {
                        callback.onClick(dialog, action);
                    }
                }
            });
        }
    }
}
