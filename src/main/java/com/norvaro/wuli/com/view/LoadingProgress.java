/*
 * A dialog showing the progress layout with a message. It cannot be dismissed by the back key or
 * by touching outside, so the caller must close it.
 */
package com.norvaro.wuli.com.view;

import android.content.Context;
import android.widget.TextView;

import com.administer.rather.delay.R;
import com.norvaro.wuli.base.BaseDialog;

public class LoadingProgress extends BaseDialog {

    public LoadingProgress(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the dialog first, then writes the message into dialog_message. Calling it again while
     * shown just changes the text.
     */
    public void showMessage(String message) {
        super.show();
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
    }

    @Override
    public void initView() {

    }
}
