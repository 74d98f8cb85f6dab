/*
 * Dialog using the NewDialog style; CoreActivity dismisses its loading dialog whenever it pauses.
 */
package nl.veltabex.core;

import android.app.Dialog;
import android.content.Context;

import nl.veltabex.ui.resources.StyleResources;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, StyleResources.NewDialog);
    }
}
