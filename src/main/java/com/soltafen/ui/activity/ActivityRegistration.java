/*
 * Lets a new user create a Firebase account, either from the form (first name, last name, email,
 * password, confirmation) or through Google or Facebook sign-in. On the form path, onClick calls
 * checkValidation, which copies the trimmed field text into the str* fields, and then creates the
 * Firebase user. On success, setDisplayName stores the uid in Pref, writes the first and last name
 * under /user/<uid>/<key of email>, flags ActivityLogin and finishes. A Google result reaches
 * handleSignInResult through onActivityResult, and a Facebook result reaches a Graph "me" request
 * through callbackManager. Both set strEmail and strName and call doRegistration, which creates
 * the account with a fixed password and signs in with that password when creation fails. The str*
 * fields are shared state: each path must set them before the Firebase call whose listener reads
 * them.
 */
package com.soltafen.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.soltafen.R;
import com.soltafen.model.User;
import com.soltafen.ui.base.BaseActivity;
import com.soltafen.util.AppConstant;
import com.soltafen.util.DialogAlert;
import com.soltafen.util.Pref;
import com.soltafen.util.ReadFavData;
import com.soltafen.util.TrackEvent;
import com.soltafen.util.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRegistration extends BaseActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set by every constructor call, so it points at the most recently created screen; other
     * classes can reach the live instance through it.
     */
    public static ActivityRegistration mInstance;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.btnRegistration)
    Button btnRegistration;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.btnGoogleSignIn)
    SignInButton btnGoogleSignIn;
    /**
     * Filled either by checkValidation from the form or by the Google and Facebook callbacks, then
     * read by the Firebase listeners when they complete; strLastName is only ever set from the
     * form.
     */
    String strName = "";
    String strLastName = "";
    String strEmail = "";
    String strPassword = "";
    @BindView(R.id.btnFacebook)
    LoginButton btnFacebook;
    GoogleApiClient mGoogleApiClient;
    /**
     * Account ids from sign-in; facebook_id can also come from the launching intent's "id" extra
     * and is emptied when the Facebook token becomes null.
     */
    String gmail_id = "";
    String facebook_id = "";
    @BindView(R.id.etLastName)
    EditText etLastName;
    String strConfirmPassword = "";
    @BindView(R.id.rlInfoRefersh)
    public RelativeLayout rlInfoRefersh;
    @BindView(R.id.btnGotItClear)
    public Button btnGotItClear;

    AccessTokenTracker accessTokenTracker;
    /**
     * Receives Facebook login results, which onActivityResult forwards for every request code
     * other than RC_SIGN_IN.
     */
    public CallbackManager callbackManager;
    private FirebaseAuth auth;
    /**
     * Request code that marks the Google sign-in activity, so onActivityResult can tell its result
     * from Facebook's.
     */
    public static final int RC_SIGN_IN = 9001;
    /**
     * Root of the Firebase Realtime Database; setDisplayName writes user records relative to it.
     */
    DatabaseReference mDatabase;

    public ActivityRegistration() {
        mInstance = this;
    }

    /**
     * it's to get the instance for this class
     *
     * @return {@link ActivityRegistration } instance
     */
    public static synchronized ActivityRegistration getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityRegistration();
        }
        return mInstance;
    }

    @Override
    protected void onDestroy() {
        // Cleared only while the static still points at this object, so destroying an older screen
        // does not drop a newer one.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before setContentView, because the inflated layout contains the Facebook
        // LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());

        setContentView(R.layout.activity_registration);
        callbackManager = CallbackManager.Factory.create();
        setupToolbar();

        // Fills every @BindView field through ActivityRegistration_ViewBinding; checkClearShow and
        // all listener setup below rely on those fields, so they must come after this call.
        ButterKnife.bind(this);

        auth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();

        checkClearShow();

        // Prefill from the launching intent: the email, the "id" extra as facebook_id, and the
        // "name" extra split on spaces. The first word goes to the first name, and the second word
        // goes to the last name only when there are exactly two words. For example, "Ana Maria
        // Lopez" gives three parts, so only "Ana" is filled. A name of just " " splits to zero
        // parts, so nothing is filled.
        if (getIntent().hasExtra("email")) {
            strEmail = getIntent().getExtras().getString("email");
            facebook_id = getIntent().getExtras().getString("id");

            String[] strNameCheck;
            String strFbName = getIntent().getExtras().getString("name");
            strNameCheck = strFbName.split(" ");
            if (strNameCheck.length != 0) {
                etName.setText("" + strNameCheck[0]);
                if (strNameCheck.length == 2)
                    etLastName.setText("" + strNameCheck[1]);
            }
            etEmail.setText(strEmail);
        }

        // The refresh icon empties all five input fields when tapped.
        ivRefresh.setVisibility(View.VISIBLE);
        ivRefresh.setOnClickListener(this);
        btnRegistration.setOnClickListener(this);
        btnGoogleSignIn.setOnClickListener(this);
        rlInfoRefersh.setOnClickListener(this);
        btnGotItClear.setOnClickListener(this);


        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


        btnFacebook.setReadPermissions(Arrays.asList("public_profile, email, user_birthday, user_friends"));
        // Ends any Facebook session left from before, so each visit starts logged out and a login
        // here yields a fresh token for onSuccess.
        LoginManager.getInstance().logOut();
        // Callback registration
        btnFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Fetches the profile asynchronously with the new token. The callback copies
                // email, id and name and then starts doRegistration. If the response has no
                // "email", getString throws JSONException, the exception is only printed, and
                // registration does not start.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            strEmail = object.getString("email");
                            facebook_id = object.getString("id");
                            strName = object.getString("name");
                            etEmail.setText(strEmail);
                            doRegistration();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });

                Bundle parameters = new Bundle();
                // Of these fields, the callback reads only id, name and email.
                parameters.putString("fields", "id,name,email,gender, birthday");
                request.setParameters(parameters);
                request.executeAsync();

                // Once the Facebook token becomes null, the email field and facebook_id are
                // emptied.
                accessTokenTracker = new AccessTokenTracker() {

                    @Override
                    protected void onCurrentAccessTokenChanged(
                            AccessToken oldAccessToken,
                            AccessToken currentAccessToken) {
                        if (currentAccessToken == null) {
                            etEmail.setText("");
                            facebook_id = "";
                        }

                    }
                };
            }

            @Override
            public void onCancel() {
                // A cancelled Facebook login shows a toast and changes no state.
                Toast.makeText(ActivityRegistration.this, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(FacebookException exception) {
            }
        });
    }

    /**
     * Runs after a successful account creation. It stores the new uid under USER_ID, writes a User
     * holding strName and strLastName, sets ActivityLogin's isRegister and closes the screen. On
     * the social path strName is the full account name; a Google display name "Ana Lopez" is
     * stored whole as the first name.
     */
    private void setDisplayName(Task<AuthResult> task) {
        if (task.getResult().getUser() != null) {
            Pref.putString(ActivityRegistration.this, AppConstant.USER_ID, task.getResult().getUser().getUid());
            mDatabase.child("user").push();
            User user = new User();
            user.setFirstname(strName);
            user.setLastname(strLastName);

            Map<String, Object> userValues = user.toMap();
            Map<String, Object> childUpdates = new HashMap<>();
            // The path uses the USER_ID just stored above, so that Pref write must come first; the
            // record lands at /user/<uid>/<Utils.firebaseKey(strEmail)>. No completion listener is
            // attached, so finish runs without waiting for the write.
            childUpdates.put("/user/" + Pref.getString(ActivityRegistration.this, AppConstant.USER_ID) + "/" + Utils.firebaseKey(strEmail), userValues);
            mDatabase.updateChildren(childUpdates);
            ActivityLogin.getInstance().isRegister = true;
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar Up arrow behaves like Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * to setup the toolbar
     */
    private void setupToolbar() {
        ActionBar ab = getActionBarToolbar();// For showing a custom toolbar
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(getResources().getString(R.string.sign_up));
    }


    /**
     * check whether the user has dismissed the refresh hint
     */
    private void checkClearShow() {
        // Only a stored value equal to "true", ignoring case, hides the hint; any other value
        // shows it.
        if (Pref.getString(this, AppConstant.CLEAR_GOT_IT).equalsIgnoreCase("true")) {
            rlInfoRefersh.setVisibility(View.GONE);
        } else {
            rlInfoRefersh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * check Validation of all Registration fields
     */
    public boolean checkValidation(View view) {
        // Every field is trimmed before checking, including the passwords, so "  pass1 " is
        // validated and sent to Firebase as "pass1".
        strName = etName.getText().toString().trim();
        strLastName = etLastName.getText().toString().trim();
        strEmail = etEmail.getText().toString().trim();
        strPassword = etPassword.getText().toString().trim();
        strConfirmPassword = etConfirmPassword.getText().toString().trim();

        // Checks run in this order and stop at the first failure, which shows its message in a
        // Snackbar on the clicked view. The order is first name, last name, empty email, email
        // format per Utils.checkEmail, empty password, then an exact, case-sensitive match with
        // the confirmation. For example, filled names with an email "a@b" that fails checkEmail
        // show valid_email, and the passwords are never looked at.
        if (strName.equalsIgnoreCase("")) {
            Snackbar.make(view, getResources().getString(R.string.enter_first_name), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        } else if (strLastName.equalsIgnoreCase("")) {
            Snackbar.make(view, getResources().getString(R.string.enter_last_name), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        } else if (strEmail.equalsIgnoreCase("")) {
            Snackbar.make(view, getResources().getString(R.string.enter_email), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        } else if (!Utils.checkEmail(strEmail)) {
            Snackbar.make(view, getResources().getString(R.string.valid_email), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        } else if (strPassword.equalsIgnoreCase("")) {
            Snackbar.make(view, getResources().getString(R.string.enter_password), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        } else if (!strPassword.equals(strConfirmPassword)) {
            Snackbar.make(view, getResources().getString(R.string.enter_confirm_password_same), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        }

        return true;
    }

    @Override
    public boolean providesActivityToolbar() {
        return true;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivRefresh:
                etName.setText("");
                etLastName.setText("");
                etEmail.setText("");
                etPassword.setText("");
                etConfirmPassword.setText("");

                break;

            case R.id.btnRegistration:
                Utils.hideKeyBoard(this);
                if (checkValidation(view)) {
                    // When there is no network, the click ends silently after validation.
                    if (Utils.isNetworkConnected(ActivityRegistration.this)) {
                        TrackEvent.eventTrack(ActivityRegistration.this, "Registration", "Registration");
                        // The progress dialog stays until Firebase answers; the listener dismisses
                        // it first on both outcomes. Because the listener is scoped to this
                        // activity, it is dropped if the activity stops before completion.
                        final ProgressDialog dialog = ProgressDialog.show(ActivityRegistration.this, "",
                                getResources().getString(R.string.please_wait));
                        auth.createUserWithEmailAndPassword(strEmail, strPassword)
                                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                                    @Override
                                    public void onComplete(@NonNull Task<AuthResult> task) {
                                        dialog.dismiss();
                                        // If sign up fails, display a message to the user.
                                        if (!task.isSuccessful())
                                            DialogAlert.showAlertDialog(ActivityRegistration.this, "Authentication failed." + task.getException());
                                        else
                                            setDisplayName(task);
                                    }
                                });
                    }
                }
                break;

            case R.id.btnGoogleSignIn:
                // Launches Google's sign-in screen; its result returns to onActivityResult under
                // RC_SIGN_IN.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                getInstance();
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;

            case R.id.rlInfoRefersh:
                // Tapping the panel hides it for this visit only.
                rlInfoRefersh.setVisibility(View.GONE);
                break;
            case R.id.btnGotItClear:
                rlInfoRefersh.setVisibility(View.GONE);
                // Storing "true" makes checkClearShow hide the panel on every later onCreate.
                Pref.putString(ActivityRegistration.this, AppConstant.CLEAR_GOT_IT, "true");
                break;
        }
    }


    /**
     * Social registration, which does nothing when offline. It first tries to create an account
     * from strEmail and a fixed password literal. If that fails, for example because the email
     * already exists, it signs in with the same literal. A successful sign-in stores the uid, sets
     * FACEBOOK_GMAIL to "true" (ActivitySetting reads this to block profile and password changes),
     * flags ActivityLogin and loads favourites via ReadFavData, but does not finish this screen. A
     * successful creation goes through setDisplayName instead, which does not store
     * FACEBOOK_GMAIL.
     */
    private void doRegistration() {
        if (Utils.isNetworkConnected(ActivityRegistration.this)) {
            TrackEvent.eventTrack(ActivityRegistration.this, "Registration", "Social Registration");
            final ProgressDialog dialog = ProgressDialog.show(ActivityRegistration.this, "",
                    getResources().getString(R.string.please_wait));
            auth.createUserWithEmailAndPassword(strEmail,
                    "<SOCIAL_ACCOUNT_PASSWORD>")
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            // If the account already exists, sign in to it instead.
                            if (!task.isSuccessful())
                                auth.signInWithEmailAndPassword(strEmail,
                                        "<SOCIAL_ACCOUNT_PASSWORD>")
                                        .addOnCompleteListener(ActivityRegistration.this, new OnCompleteListener<AuthResult>() {
                                            @Override
                                            public void onComplete(@NonNull Task<AuthResult> task) {
                                                dialog.dismiss();
                                                // If sign in fails, display a message to the user.
                                                if (!task.isSuccessful())
                                                    DialogAlert.showAlertDialog(ActivityRegistration.this, "Authentication failed." + task.getException());
                                                else {
                                                    Pref.putString(ActivityRegistration.this, AppConstant.USER_ID, task.getResult().getUser().getUid());
                                                    Pref.putString(ActivityRegistration.this, AppConstant.FACEBOOK_GMAIL, "true");
                                                    ActivityLogin.getInstance().isRegister = true;
                                                    ReadFavData.readFav(ActivityRegistration.this);
                                                }
                                            }
                                        });
                            else {
                                // The dialog is dismissed before setDisplayName, because that call
                                // finishes the activity.
                                dialog.dismiss();
                                setDisplayName(task);
                            }
                        }
                    });
        }
    }

    /**
     * to handle google sign-in result
     */
    public void handleSignInResult(GoogleSignInResult result) {
        // A failed Google result is ignored. On success the email, display name and id are copied
        // and doRegistration starts. The "" + prefix shows a null email as the text "null".
        if (result.isSuccess()) {
            // Signed in successfully, register with the account's email.
            GoogleSignInAccount acct = result.getSignInAccount();
            etEmail.setText("" + acct.getEmail());
            strName = acct.getDisplayName();
            strEmail = acct.getEmail();
            gmail_id = acct.getId();
            doRegistration();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google sign-in result, otherwise pass the result back to the Facebook SDK
        if (requestCode == RC_SIGN_IN) {
            // This is the Google result; every other request code is passed to callbackManager,
            // which drives the Facebook callback registered in onCreate.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

}
