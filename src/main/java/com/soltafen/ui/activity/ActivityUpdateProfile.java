/*
 * Edits the signed-in user's first and last name in the realtime database. onCreate builds the
 * node reference from the stored user id and the email turned into a key, then readProfile
 * attaches a listener that fills both fields whenever the node changes. A tap on the update button
 * validates the trimmed fields into strName and strLastName, then writes them with updateChildren,
 * and the same listener echoes the new values back into the fields. With no signed-in user,
 * userReference stays null and updates are skipped after validation.
 */
package com.soltafen.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.soltafen.R;
import com.soltafen.model.User;
import com.soltafen.ui.base.BaseActivity;
import com.soltafen.util.AppConstant;
import com.soltafen.util.DialogAlert;
import com.soltafen.util.Pref;
import com.soltafen.util.TrackEvent;
import com.soltafen.util.Utils;

import java.util.Map;

/**
 * First and last name of the signed-in user, read from and written back to /user/<uid>/<email>,
 * where ActivityRegistration writes them.
 *
 * @see BaseActivity
 */
public class ActivityUpdateProfile extends BaseActivity implements View.OnClickListener {

    EditText etName;
    EditText etLastName;
    Button btnUpdate;
    String strName = "";
    String strLastName = "";
    DatabaseReference userReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        setupToolbar();

        etName = findViewById(R.id.etName);
        etLastName = findViewById(R.id.etLastName);
        btnUpdate = findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(this);

        // Settings opens this screen only for a stored user; with no Firebase user signed in
        // there is no profile to show.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            userReference = FirebaseDatabase.getInstance().getReference("user")
                    .child(Pref.getString(this, AppConstant.USER_ID)).child(Utils.firebaseKey(user.getEmail()));
            readProfile();
        }
    }

    /**
     * Fills the fields from the stored profile; the listener stays attached, so it runs again
     * after each update.
     */
    private void readProfile() {
        // The dialog stays up until the first callback, success or cancel, dismisses it; later
        // callbacks dismiss an already closed dialog, which does nothing.
        final ProgressDialog progress = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait));
        userReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                progress.dismiss();
                // A user with no stored profile keeps empty fields.
                if (dataSnapshot.getValue() instanceof Map) {
                    // Only the firstname and lastname keys are read; other children of the node
                    // are ignored, and a missing key leaves its field unchanged.
                    Map<?, ?> userValues = (Map<?, ?>) dataSnapshot.getValue();
                    if (userValues.get("firstname") != null)
                        etName.setText(userValues.get("firstname").toString());
                    if (userValues.get("lastname") != null)
                        etLastName.setText(userValues.get("lastname").toString());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progress.dismiss();
            }
        });
    }

    /**
     * to setup the toolbar
     */
    private void setupToolbar() {
        ActionBar ab = getActionBarToolbar();// For showing a custom toolbar
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(getResources().getString(R.string.profile_title));
    }

    /**
     * check Validation of the name fields
     */
    public boolean checkValidation(View view) {
        // The trimmed values are kept in fields because onClick reads them after this returns
        // true; input of only spaces counts as empty.
        strName = etName.getText().toString().trim();
        strLastName = etLastName.getText().toString().trim();

        // The first name is checked first, so with both fields empty only the first-name message
        // shows, anchored on the tapped view.
        if (strName.equalsIgnoreCase("")) {
            Snackbar.make(view, getResources().getString(R.string.enter_first_name), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        } else if (strLastName.equalsIgnoreCase("")) {
            Snackbar.make(view, getResources().getString(R.string.enter_last_name), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnUpdate) {
            Utils.hideKeyBoard(this);
            // Validation runs before the null check, so an empty field still shows its message
            // even when there is no profile reference.
            if (checkValidation(view) && userReference != null) {
                // Offline, the tap does nothing further and shows no message.
                if (Utils.isNetworkConnected(this)) {
                    TrackEvent.eventTrack(ActivityUpdateProfile.this, "Update Profile", "Update Profile");
                    User user = new User();
                    user.setFirstname(strName);
                    user.setLastname(strLastName);
                    // updateChildren writes only the keys the map holds, leaving other children of
                    // the node in place; the alert is shown without waiting for the write to
                    // finish.
                    userReference.updateChildren(user.toMap());
                    DialogAlert.showAlertDialog(ActivityUpdateProfile.this, "Profile updated successfully.");
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow acts as back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean providesActivityToolbar() {
        return true;
    }
}
