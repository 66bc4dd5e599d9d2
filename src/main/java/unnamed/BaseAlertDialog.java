package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Base for the app's dialogs. It only opens the platform AlertDialog's constructor to
 * subclasses; setButton, setView and show are the platform's.
 */
public class BaseAlertDialog extends AlertDialog {
    public BaseAlertDialog(Context context) {
        super(context);
    }
}
