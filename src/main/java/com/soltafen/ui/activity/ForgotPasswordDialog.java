/*
 * Shows a title-less dialog where the user types an email address and asks Firebase Authentication
 * to send a password reset message to it. onCreate binds the button and text field with
 * ButterKnife, fetches the FirebaseAuth instance and makes the dialog the button's click listener.
 * A click runs checkValidation, which stores the trimmed address in strEmail, and the request is
 * sent only if that passes and a network connection is reported. A progress dialog covers the wait
 * and is dismissed in the completion callback before a success or failure alert is shown.
 */
package com.soltafen.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.soltafen.R;
import com.soltafen.util.DialogAlert;
import com.soltafen.util.Utils;

public class ForgotPasswordDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.btnForgotPassword)
    Button btnForgotPassword;
    @BindView(R.id.etEmail)
    EditText etEmail;
    /**
     * Holds the trimmed address from the last validation; onClick reads it right after
     * checkValidation sets it.
     */
    String strEmail = "";
    public Context context;
    private FirebaseAuth auth;

    public ForgotPasswordDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forgot_password_dialog);
        // Binding must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        auth = FirebaseAuth.getInstance();
        btnForgotPassword.setOnClickListener(this);
    }

    /**
     * Returns false after showing an alert when the field is empty once trimmed (for example "   "
     * becomes "") or when Utils.checkEmail rejects it.
     */
    public boolean checkValidation() {
        strEmail = etEmail.getText().toString().trim();
        if (strEmail.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(context, context.getResources().getString(R.string.enter_email));
            return false;
        } else if (!Utils.checkEmail(strEmail)) {
            DialogAlert.showAlertDialog(context, context.getResources().getString(R.string.valid_email));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnForgotPassword) {
            if (checkValidation()) {
                // Without a connection the click ends here with no message.
                if (Utils.isNetworkConnected(context)) {
                    final ProgressDialog progressDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.please_wait));
                    auth.sendPasswordResetEmail(strEmail)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    progressDialog.dismiss();
                                    if (task.isSuccessful()) {
                                        DialogAlert.showAlertDialog(context, "We have sent you instructions to reset your password!");
                                    } else {
                                        DialogAlert.showAlertDialog(context, "Failed to send reset email!");
                                    }
                                }
                            });
                }
            }
        }
    }
}
