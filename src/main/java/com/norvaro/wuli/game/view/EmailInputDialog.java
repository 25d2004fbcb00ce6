/*
 * Collects an e-mail address in a dialog. The layout is set in the constructor, initView wires the
 * confirm button, and the single listener given to setOnConfirmListener receives the text once it
 * passes the empty check.
 */
package com.norvaro.wuli.game.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.administer.rather.delay.R;
import com.norvaro.wuli.base.BaseDialog;

/**
 * Asks for an e-mail address. Confirm hands the trimmed text to the listener and closes; an empty
 * field keeps the dialog open.
 */
public class EmailInputDialog extends BaseDialog {
    public OnInputListener listener;

    public EmailInputDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_email_input);
    }

    @Override
    public void initView() {
        // Declared final so the click handler below can read the field each time confirm is
        // pressed.
        final EditText emailEdit = findViewById(R.id.email_edit);
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a field holding only spaces counts as empty and shows the
                // toast.
                String text = emailEdit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(getContext(), "请输入邮箱", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no listener set, the input is dropped but the dialog still closes.
                if (listener != null) {
                    listener.onInput(text);
                }
                dismiss();
            }
        });
    }

    public void setOnConfirmListener(OnInputListener listener) {
        this.listener = listener;
    }

    /**
     * It is abstract but has an empty body, so callers override onInput in an anonymous subclass.
     */
    public static abstract class OnInputListener {
        public void onInput(String text) {
        }
    }
}
