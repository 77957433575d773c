/*
 * Signs a user in through Firebase email-and-password authentication, either from the typed fields
 * or with the email of a Google or Facebook account. Email login validates the fields, checks the
 * network and shows a wait dialog. On success it stores the uid under AppConstant.USER_ID and
 * calls ReadFavData.readFav. Social logins pass the account email to doSocialLogin, which first
 * tries to create an account with a fixed password and, if that fails, signs in with it. Google
 * results arrive in onActivityResult under RC_SIGN_IN, and every other result goes to the Facebook
 * callback manager.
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
import com.soltafen.R;
import com.soltafen.ui.base.BaseActivity;
import com.soltafen.util.AppConstant;
import com.soltafen.util.DialogAlert;
import com.soltafen.util.Pref;
import com.soltafen.util.ReadFavData;
import com.soltafen.util.TrackEvent;
import com.soltafen.util.Utils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen: email and password, or a Google / Facebook account. After a sign-in the remote
 * favourites are read and ReadFavData closes the screen.
 *
 * @see BaseActivity
 */
public class ActivityLogin extends BaseActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Points at the latest screen instance. The constructor sets it, and onDestroy clears it only
     * while it still points at the instance being destroyed.
     */
    public static ActivityLogin mInstance;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnRegistration)
    Button btnRegistration;
    @BindView(R.id.btnForgotPassword)
    Button btnForgotPassword;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnGoogleSignIn)
    SignInButton btnGoogleSignIn;
    @BindView(R.id.btnFacebook)
    LoginButton btnFacebook;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.rlInfoRefersh)
    public RelativeLayout rlInfoRefersh;
    @BindView(R.id.btnGotItClear)
    public Button btnGotItClear;

    /**
     * Set by ActivityRegistration after an account is made there; this screen then closes when it
     * comes back to the front.
     */
    public boolean isRegister = false;

    /**
     * The social fallback sign-in reads strEmail when the create attempt finishes, so it uses
     * whatever value the field holds at that moment.
     */
    String strEmail = "";
    String strPassword = "";
    GoogleApiClient mGoogleApiClient;
    public CallbackManager callbackManager;
    private FirebaseAuth auth;
    /**
     * onActivityResult compares against this code to tell the Google sign-in result apart from
     * Facebook's.
     */
    public static final int RC_SIGN_IN = 9001;

    /**
     * The system creates activities through this constructor, so each new login screen takes over
     * the static handle.
     */
    public ActivityLogin() {
        mInstance = this;
    }

    /**
     * it's to get the instance for this class
     *
     * @return {@link ActivityLogin } instance
     */
    public static synchronized ActivityLogin getInstance() {
        // When no screen is alive, this builds a bare instance that the system never started, so
        // onCreate has not run and no views are bound.
        if (mInstance == null) {
            mInstance = new ActivityLogin();
        }
        return mInstance;
    }

    @Override
    protected void onDestroy() {
        // The identity check lets a newer screen, created before this one is destroyed, keep its
        // handle.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());

        setContentView(R.layout.activity_login);
        // The callback manager must exist before the Facebook button registers with it below and
        // before any result reaches onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        setupToolbar();

        // Binding comes after setContentView, because ButterKnife looks the annotated views up in
        // the inflated layout, and the listeners below use those fields.
        ButterKnife.bind(this);

        auth = FirebaseAuth.getInstance();

        // Hides the refresh hint once the got-it button has stored "true" under
        // AppConstant.CLEAR_GOT_IT.
        checkClearShow();

        ivRefresh.setVisibility(View.VISIBLE);
        ivRefresh.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnRegistration.setOnClickListener(this);
        btnForgotPassword.setOnClickListener(this);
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

        // The email permission is requested because the Graph callback uses the profile's "email"
        // field as the login key.
        btnFacebook.setReadPermissions(Arrays.asList("public_profile", "email"));
        // Clears any stored Facebook session, so the button starts in its logged-out state.
        LoginManager.getInstance().logOut();
        // Callback registration
        btnFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Asks the Graph API for the signed-in profile; the callback runs after
                // executeAsync below.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A failed request answers with no object.
                        if (object == null) {
                            return;
                        }
                        try {
                            // getString throws JSONException when the profile has no email, for
                            // example when that permission was declined. The exception is only
                            // printed, and no login follows.
                            strEmail = object.getString("email");
                            etEmail.setText(strEmail);
                            doSocialLogin();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Toast.makeText(ActivityLogin.this, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
            }

            // A failed Facebook login shows nothing and leaves the screen as it was.
            @Override
            public void onError(FacebookException exception) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a registration that made an account: nothing is left to do here.
        if (isRegister) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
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
        ab.setTitle(getResources().getString(R.string.navigation_login));
    }

    /**
     * check whether the user has dismissed the refresh hint
     */
    private void checkClearShow() {
        // Any stored value other than "true", compared without case, keeps the hint visible.
        if (Pref.getString(this, AppConstant.CLEAR_GOT_IT).equalsIgnoreCase("true")) {
            rlInfoRefersh.setVisibility(View.GONE);
        } else {
            rlInfoRefersh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * check Validation of the login fields
     */
    public boolean checkValidation(View view) {
        // Both values are trimmed, so input of only spaces counts as empty, and the trimmed values
        // are what the sign-in sends.
        strEmail = etEmail.getText().toString().trim();
        strPassword = etPassword.getText().toString().trim();

        // The checks run in order and stop at the first failure, so only one message shows. For
        // example, an empty email with an empty password shows only the email prompt.
        if (strEmail.equalsIgnoreCase("")) {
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
        }

        return true;
    }

    @Override
    public boolean providesActivityToolbar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Handles each registered click by view id. The Facebook LoginButton is not here because
        // the SDK handles its clicks through the registered callback.
        switch (view.getId()) {
            case R.id.ivRefresh:
                // The refresh icon only clears both fields.
                etEmail.setText("");
                etPassword.setText("");
                break;

            case R.id.btnLogin:
                Utils.hideKeyBoard(this);
                if (checkValidation(view)) {
                    // With no network connection nothing happens and no message is shown.
                    if (Utils.isNetworkConnected(ActivityLogin.this)) {
                        TrackEvent.eventTrack(ActivityLogin.this, "Login", "Login");
                        // The completion listener dismisses the dialog on both outcomes.
                        final ProgressDialog dialog = ProgressDialog.show(ActivityLogin.this, "",
                                getResources().getString(R.string.please_wait));
                        // Because the listener is bound to this activity, it is removed if the
                        // activity stops before the task ends.
                        auth.signInWithEmailAndPassword(strEmail, strPassword)
                                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                                    @Override
                                    public void onComplete(@NonNull Task<AuthResult> task) {
                                        dialog.dismiss();
                                        // If sign in fails, display a message to the user.
                                        if (!task.isSuccessful())
                                            DialogAlert.showAlertDialog(ActivityLogin.this, "Authentication failed." + task.getException());
                                        else {
                                            // task.getResult() is read only on success, where it
                                            // holds the signed-in user.
                                            Pref.putString(ActivityLogin.this, AppConstant.USER_ID, task.getResult().getUser().getUid());
                                            ReadFavData.readFav(ActivityLogin.this);
                                        }
                                    }
                                });
                    }
                }
                break;

            case R.id.btnCancel:
                // Cancel closes the screen without signing in.
                finish();
                break;

            case R.id.btnRegistration:
                TrackEvent.eventTrack(ActivityLogin.this, "Login", "Registration Screen");
                startActivity(new Intent(ActivityLogin.this, ActivityRegistration.class));
                break;

            case R.id.btnForgotPassword:
                new ForgotPasswordDialog(ActivityLogin.this).show();
                break;

            case R.id.btnGoogleSignIn:
                // The Google sign-in screen answers in onActivityResult under RC_SIGN_IN.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;

            case R.id.rlInfoRefersh:
                // Tapping the hint only hides it for now. Only the got-it button stores the
                // choice, so the hint stays hidden on later visits.
                rlInfoRefersh.setVisibility(View.GONE);
                break;
            case R.id.btnGotItClear:
                rlInfoRefersh.setVisibility(View.GONE);
                Pref.putString(ActivityLogin.this, AppConstant.CLEAR_GOT_IT, "true");
                break;
        }
    }

    /**
     * Signs in with a Google or Facebook email, making the account first when it does not exist
     * yet, the same way as ActivityRegistration.
     */
    private void doSocialLogin() {
        // With no network connection the social login stops here, with no message.
        if (Utils.isNetworkConnected(ActivityLogin.this)) {
            TrackEvent.eventTrack(ActivityLogin.this, "Login", "Social Login");
            final ProgressDialog dialog = ProgressDialog.show(ActivityLogin.this, "",
                    getResources().getString(R.string.please_wait));
            // Google and Facebook logins use the same fixed password, so one email leads to one
            // account whichever provider supplied it. For example, signing in with Google and
            // later with Facebook on the same email reaches the same uid.
            auth.createUserWithEmailAndPassword(strEmail,
                    "<SOCIAL_ACCOUNT_PASSWORD>")
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            // If the account already exists, sign in to it instead.
                            if (!task.isSuccessful())
                                auth.signInWithEmailAndPassword(strEmail,
                                        "<SOCIAL_ACCOUNT_PASSWORD>")
                                        .addOnCompleteListener(ActivityLogin.this, new OnCompleteListener<AuthResult>() {
                                            @Override
                                            public void onComplete(@NonNull Task<AuthResult> task) {
                                                // On the fallback path the wait dialog closes only
                                                // here, after both calls have finished.
                                                dialog.dismiss();
                                                // If sign in fails, display a message to the user.
                                                if (!task.isSuccessful())
                                                    DialogAlert.showAlertDialog(ActivityLogin.this, "Authentication failed." + task.getException());
                                                else
                                                    socialSignedIn(task);
                                            }
                                        });
                            else {
                                // A successful create also signs the new user in, so its result is
                                // used directly.
                                dialog.dismiss();
                                socialSignedIn(task);
                            }
                        }
                    });
        }
    }

    /**
     * Shared by both success paths of doSocialLogin. It stores the uid and the "true" flag under
     * AppConstant.FACEBOOK_GMAIL that marks a social login, then reads the favourites.
     */
    private void socialSignedIn(Task<AuthResult> task) {
        Pref.putString(ActivityLogin.this, AppConstant.USER_ID, task.getResult().getUser().getUid());
        Pref.putString(ActivityLogin.this, AppConstant.FACEBOOK_GMAIL, "true");
        ReadFavData.readFav(ActivityLogin.this);
    }

    /**
     * to handle google sign-in result
     */
    public void handleSignInResult(GoogleSignInResult result) {
        // No result comes back when the sign-in screen returns no data.
        if (result != null && result.isSuccess()) {
            // Signed in successfully, sign in with the account's email.
            GoogleSignInAccount acct = result.getSignInAccount();
            etEmail.setText("" + acct.getEmail());
            strEmail = acct.getEmail();
            doSocialLogin();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google sign-in result, otherwise pass the result back to the Facebook SDK
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            // Every request code other than RC_SIGN_IN goes to the Facebook callback manager,
            // which ends in the onSuccess, onCancel or onError callback registered in onCreate.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * This is the listener handed to enableAutoManage; a failed connection is not acted on.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
