/*
 * Lets a signed-in user change their Firebase password. Pressing the button trims and validates
 * the three fields into the str* strings, then reauthenticates the current Firebase user with its
 * email and the old password, and calls updatePassword with the new one only if that succeeds.
 * Each outcome is shown in an alert dialog, and a successful update also empties the fields. A
 * refresh icon clears the inputs, and an info panel can be hidden for this screen only or for good
 * through a stored preference flag. checkValidation must run before the Firebase calls, because
 * their callbacks read the strings it fills.
 */
package com.soltafen.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.soltafen.R;
import com.soltafen.ui.base.BaseActivity;
import com.soltafen.util.AppConstant;
import com.soltafen.util.DialogAlert;
import com.soltafen.util.Pref;
import com.soltafen.util.Utils;

/**
 * ChangePassword activity.
 *
 * @see BaseActivity
 */
public class ActivityChangePassword extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.btnChangePassword)
    Button btnChangePassword;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.rlInfoRefersh)
    RelativeLayout rlInfoRefersh;
    @BindView(R.id.btnGotItClear)
    Button btnGotItClear;

    /**
     * Set only by checkValidation and read later inside the asynchronous Firebase callbacks, so
     * they hold the trimmed text as of the last validation, not the live contents of the fields.
     */
    String strOldpassword = "", strPassword = "", strConfirmPassword = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        ButterKnife.bind(this);
        setupToolbar();
        // The panel's visibility is decided from the stored flag before any listener is attached;
        // see checkClearShow.
        checkClearShow();
        ivRefresh.setVisibility(View.VISIBLE);
        ivRefresh.setOnClickListener(this);
        btnChangePassword.setOnClickListener(this);
        rlInfoRefersh.setOnClickListener(this);
        btnGotItClear.setOnClickListener(this);
    }

    @Override
    public boolean providesActivityToolbar()
    {
        return true;
    }

    private void setupToolbar()
    {
        final ActionBar ab = getActionBarToolbar();
        // The up arrow enabled here is handled in onOptionsItemSelected, where it acts like the
        // back button.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(getResources().getString(R.string.change_password));
    }

    /**
     * Hides the info panel only when the stored CLEAR_GOT_IT value equals "true" in any letter
     * case, otherwise shows it; btnGotItClear is the only code here that writes that value.
     */
    private void checkClearShow()
    {
        if ((Pref.getString(this, AppConstant.CLEAR_GOT_IT)).equalsIgnoreCase("true"))
        {
            rlInfoRefersh.setVisibility(View.GONE);
        }
        else
        {
            rlInfoRefersh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks in a fixed order: old password not empty, new password not empty, confirmation
     * exactly equal to the new one. The first check that fails shows a Snackbar anchored to v and
     * returns false. Because the inputs are trimmed first, " abc " and "abc" count as matching,
     * while "abc" and "ABC" do not, since the final comparison is case-sensitive.
     */
    public boolean checkValidation(View v)
    {
        strOldpassword = etOldPassword.getText().toString().trim();
        strPassword = etPassword.getText().toString().trim();
        strConfirmPassword = etConfirmPassword.getText().toString().trim();

        // equalsIgnoreCase("") is true only for an empty string, so this is an emptiness test;
        // input made only of whitespace is empty after trim and fails here too.
        if (strOldpassword.equalsIgnoreCase(""))
        {
            Snackbar.make(v, getResources().getString(R.string.enter_old_password), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        }
        if (strPassword.equalsIgnoreCase(""))
        {
            Snackbar.make(v, getResources().getString(R.string.enter_password), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        }
        // The new password is already known to be non-empty at this point, so an empty
        // confirmation always fails this check.
        if (!strPassword.equals(strConfirmPassword))
        {
            Snackbar.make(v, getResources().getString(R.string.enter_confirm_password_same), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnChangePassword:
                // The keyboard is hidden before any Snackbar or dialog appears.
                Utils.hideKeyBoard(this);
                if (checkValidation(view))
                {
                    // Without a network connection nothing else happens and no message is shown.
                    if (Utils.isNetworkConnected(this))
                    {
                        // The dialog is dismissed inside the reauthentication callback, or at once
                        // when no user is signed in.
                        final ProgressDialog progress = ProgressDialog.show(this, "", getResources().getString(R.string
                                .please_wait));

                        // Null when nobody is signed in; that case is handled in the else branch
                        // below.
                        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                        if (user != null)
                        {
                            // Reauthenticating with the account email and the typed old password
                            // proves the old password and refreshes the sign-in, which Firebase
                            // requires before a sensitive change such as a password update.
                            AuthCredential credential = EmailAuthProvider.getCredential(user.getEmail(),
                                    strOldpassword);

                            user.reauthenticate(credential).addOnCompleteListener(new OnCompleteListener<Void>()
                            {
                                @Override
                                public void onComplete(@NonNull Task<Void> task)
                                {
                                    // The progress dialog closes as soon as reauthentication
                                    // finishes, whatever the result, so the updatePassword call
                                    // below runs without it.
                                    progress.dismiss();
                                    if (task.isSuccessful())
                                    {
                                        user.updatePassword(strPassword)
                                                .addOnCompleteListener(new OnCompleteListener<Void>()
                                                {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task)
                                                    {
                                                        if (task.isSuccessful())
                                                        {
                                                            DialogAlert.showAlertDialog(ActivityChangePassword.this,
                                                                    "Password updated successfully.");
                                                            // The fields are cleared only on success, so after a
                                                            // failed update the user's input stays in place for
                                                            // another attempt.
                                                            etConfirmPassword.setText("");
                                                            etPassword.setText("");
                                                            etOldPassword.setText("");
                                                        }
                                                        else
                                                        {
                                                            DialogAlert.showAlertDialog(ActivityChangePassword.this,
                                                                    "Password not updated");
                                                        }
                                                    }
                                                });
                                    }
                                    else
                                    {
                                        // Every reauthentication failure, such as a wrong old
                                        // password or a network error, ends in this one message.
                                        DialogAlert.showAlertDialog(ActivityChangePassword.this,
                                                "Authentication failed.");
                                    }
                                }
                            });
                        }
                        else
                        {
                            // The dialog shown above must be closed here, since no Firebase
                            // callback will run to dismiss it.
                            progress.dismiss();
                            DialogAlert.showAlertDialog(this, getResources().getString(R.string.still_not_login));
                        }
                    }
                }
                break;
            case R.id.ivRefresh:
                // Only the visible fields are cleared; the str* strings keep their last validated
                // values until the next button press.
                etOldPassword.setText("");
                etPassword.setText("");
                etConfirmPassword.setText("");
                break;
            case R.id.rlInfoRefersh:
                // Tapping the panel hides it only for this activity instance, since nothing is
                // stored; it appears again on the next onCreate.
                rlInfoRefersh.setVisibility(View.GONE);
                break;

            case R.id.btnGotItClear:
                rlInfoRefersh.setVisibility(View.GONE);
                // Storing "true" makes checkClearShow hide the panel on every later visit.
                Pref.putString(this, AppConstant.CLEAR_GOT_IT, "true");
                break;
        }
    }
}
