// Stand-in for androidx.appcompat's AlertDialog, with the members this app calls; hands on to
// android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public class AlertDialog {
    private final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Button getButton(int whichButton) {
        return dialog.getButton(whichButton);
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        /** The icon. */
        public Builder f(int iconId) {
            builder.setIcon(iconId);
            return this;
        }

        /** The title. */
        public Builder l(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        /** The message. */
        public Builder h(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        /** Whether back and outside touches cancel the dialog. */
        public Builder d(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** The positive button. */
        public Builder k(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        /** The negative button. */
        public Builder i(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        /** The custom view. */
        public Builder n(View view) {
            builder.setView(view);
            return this;
        }

        /** Creates the dialog. */
        public AlertDialog a() {
            return new AlertDialog(builder.create());
        }
    }
}
