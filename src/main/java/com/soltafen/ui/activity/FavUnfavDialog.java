/*
 * Shows the message given at construction, or a default prompt when it is null or empty, in a
 * dialog without a title. The login button dismisses the dialog and then starts ActivityLogin
 * through the context passed in, while the cancel button only dismisses.
 */
package com.soltafen.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.soltafen.R;

/**
 * Dialog telling a signed-out user to sign in to keep favourites; one button opens the sign-in
 * screen, the other closes the dialog.
 */
public class FavUnfavDialog extends Dialog implements View.OnClickListener {

    TextView tvMessage;
    Button btnLogin;
    Button btnCancel;
    /**
     * Used both to load the fallback string and to start the sign-in screen.
     */
    public Context context;
    String message;

    public FavUnfavDialog(Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fav_unfav);

        tvMessage = findViewById(R.id.tvMessage);
        btnLogin = findViewById(R.id.btnLogin);
        btnCancel = findViewById(R.id.btnCancel);

        // An empty message falls back to the favourites prompt.
        if (message == null || message.equalsIgnoreCase("")) {
            tvMessage.setText(context.getResources().getString(R.string.popup_for_fav_recipe));
        } else {
            tvMessage.setText(message);
        }
        btnLogin.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so the view id chooses the action.
        int id = view.getId();
        if (id == R.id.btnLogin) {
            dismiss();
            context.startActivity(new Intent(context, ActivityLogin.class));
        } else if (id == R.id.btnCancel) {
            dismiss();
        }
    }
}
