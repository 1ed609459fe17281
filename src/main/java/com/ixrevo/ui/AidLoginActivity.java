/*
 * Login screen for aid users. attemptLogin sends the entered name and password to the aid API. On
 * success it saves tokens, user id and the entered credentials in Configuration, starts token
 * refreshing, adds the name to a JSON list in the "safebeing" preferences that feeds the
 * autocomplete, and then fetches central config before opening MainActivityNew. On an error it
 * shows a dialog whose OK button re-enables the sign-in button, which is disabled while an attempt
 * is in flight.
 */
package com.ixrevo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrevo.MyApp;
import com.ixrevo.configuration.Configuration;
import com.ixrevo.managers.RefreshTokenManager;
import com.ixrevo.managers.UserTypeFactory;
import com.ixrevo.network.NetworkManager;
import com.ixrevo.network.NetworkSender;
import com.ixrevo.services.model.CentralConfigDTO;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.ClinicLoginResponseDTO;
import com.ixrevo.services.model.RestfulError;
import com.ixrevo.watcher.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A login screen that offers login via email/password.
 */
public class AidLoginActivity extends BaseActivity {

    // UI references.
    private AutoCompleteTextView mEmailView;
    private TextInputEditText mPasswordView;
    private Button mEmailSignInButton;
    /**
     * Preference key under which previously used usernames are kept as a JSON string array.
     */
    public static final String USERNAMES = "names";
    /**
     * Starts empty in onCreate, is replaced by the stored list, and gets each new username after a
     * successful login.
     */
    ArrayList<String> usernames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up the login form.
        setContentView(R.layout.activity_aid_login);
        mEmailView = (AutoCompleteTextView) findViewById(R.id.email);

        mPasswordView = (TextInputEditText) findViewById(R.id.password);
        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL is the action id reported for the Enter key, so both the Done action
                // and Enter submit; returning true consumes the event.
                if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });


        // An empty default lets the adapter be built even when no names have been stored yet.
        usernames = new ArrayList<>();

        mEmailSignInButton = (Button) findViewById(R.id.email_sign_in_button);
        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        SharedPreferences prefs = getSharedPreferences("safebeing", MODE_PRIVATE);

        String json = prefs.getString(USERNAMES, "");
        // An empty string means nothing was saved, so Gson is only called on real JSON.
        if(!json.equals(""))
        {
            usernames = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        }

        // The adapter gets a copy in an array, so names added after a login in this activity do
        // not appear until onCreate runs again.
        String[] total_planets = usernames.toArray(new String[0]);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this,R.layout.aid_list , total_planets);

        mEmailView.setThreshold(1);//will start working from first character
        mEmailView.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView

    }


    /**
     * Attempts to sign in with the account specified by the login form.
     */
    private void attemptLogin() {
        // Blocks repeat submissions; the only paths out are the error dialog's OK button or
        // finishing the activity after success.
        mEmailSignInButton.setEnabled(false);

        // Store values at the time of the login attempt.
        final String email = mEmailView.getText().toString();
        final String password = mPasswordView.getText().toString();

        NetworkManager.getInstance().getAidApiWrapper().manualLoginAidUser(email, password, new Callback<ClinicLoginResponseDTO>() {
            @Override
            public void onResponse(Call<ClinicLoginResponseDTO> call, Response<ClinicLoginResponseDTO> response) {
                if (response.isSuccessful()) {
                    // Success is taken to mean a non-null body with all three tokens.
                    Configuration.getInstance().getToken().setIdToken(response.body().getIdToken());
                    Configuration.getInstance().getToken().setAccessToken(response.body().getAccessToken());
                    Configuration.getInstance().getToken().setRefreshToken(response.body().getRefreshToken());
                    // Refreshing starts only after the new tokens have been put into
                    // Configuration.
                    RefreshTokenManager.getInstance().startRefreshTokenSending(MyApp.instance);
                    Configuration.getInstance().getUserConfig().storeUserId(response.body().getUid());
                    // The entered email and password are kept as the generated access user and
                    // key.
                    Configuration.getInstance().getToken().setGeneratedAccessUser(email);
                    Configuration.getInstance().getToken().setGeneratedAccessKey(password);
                    MyApp.instance.setDatadog();

                    // The exact-match check keeps the list free of duplicates, so "A@x" and "a@x"
                    // are stored as two entries.
                    if(!usernames.contains(email))
                    {
                        usernames.add(email);
                        String json = new Gson().toJson(usernames);
                        getSharedPreferences("safebeing", MODE_PRIVATE).edit().putString(USERNAMES, json).apply();
                    }

                    //Once the user logs in, we need to get his configuration
                    UserTypeFactory.getInstance().getUserTypeApi().getCentralConfig(Configuration.getInstance().getUserConfig().getUserId(), new Callback<CentralConfigListResponse>() {
                        @Override
                        public void onResponse(Call<CentralConfigListResponse> call, Response<CentralConfigListResponse> response) {
                            if(response.isSuccessful()) {
                                List<CentralConfigDTO> configs = response.body().getConfigs();
                                Configuration.getInstance().setUserValues(configs, false);
                                //After we've got the user page are configuration values we can now go and get the patients personal values
                                NetworkSender.getInstance().getConfigForPatients(MyApp.instance);
                                NetworkSender.getInstance().sendDeviceInfo(MyApp.instance);
                                NetworkSender.getInstance().getGetDeviceCenteralConfig(MyApp.instance);
                            }

                            // Runs whether or not the config call succeeded, so a failed config
                            // response still leads to the main screen; runOnUiThread keeps the
                            // activity switch on the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // finish takes the login screen off the back stack once the
                                    // main screen is started.
                                    Intent intent = new Intent(AidLoginActivity.this,MainActivityNew.class);
                                    startActivity(intent);
                                    finish();

                                }
                            });
                        }

                        @Override
                        public void onFailure(Call<CentralConfigListResponse> call, Throwable t) {
                            // On a transport failure, the user config is requested again through
                            // NetworkSender together with device config, patient config and device
                            // info, and navigation goes ahead anyway.
                            NetworkSender.getInstance().getGetUserCenteralConfig(MyApp.instance);
                            NetworkSender.getInstance().getGetDeviceCenteralConfig(MyApp.instance);
                            NetworkSender.getInstance().getConfigForPatients(MyApp.instance);
                            NetworkSender.getInstance().sendDeviceInfo(MyApp.instance);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(AidLoginActivity.this,MainActivityNew.class);
                                    startActivity(intent);
                                    finish();

                                }
                            });
                        }
                    });

                } else {
                    // Turns the error body into a RestfulError, which can be null, hence the null
                    // check before the code comparison.
                    RestfulError restfulError = NetworkSender.getInstance().getRestfulError(response);

                    //Verify if we have an EX063 code from the exception. If we do let the user know to contact the clinic for
                    //WhiteListed IP.
                    if ((restfulError != null) && ("EX063".equals(restfulError.getExceptionCode()))) {
                        //Show the dialog which will tell the team that they need to be whitelisted in their network
                        showErrorDialog(getString(R.string.ip_not_whitelisted));
                    // If it is an error that was NOT an EX063, then just give back to the user a sign in error
                    } else {
                        showErrorDialog(getString(R.string.incorrect_sign_in));
                    }
                }

            }

            @Override
            public void onFailure(Call<ClinicLoginResponseDTO> call, Throwable t) {
                // A transport failure, such as no connection, gets the general network message
                // instead of a sign-in error.
                showErrorDialog(getString(R.string.network_general_error));

            }
        });
    }

    /**
     * Builds and shows the dialog on the UI thread, so it is safe to call from any network
     * callback thread.
     */
    private void showErrorDialog(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog dialog = new AlertDialog.Builder(AidLoginActivity.this)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dlg, int sumthin) {
                                dlg.dismiss();
                                // Re-enabling here is what lets the user try again after a failed
                                // attempt.
                                mEmailSignInButton.setEnabled(true);
                            }
                        }).create();

                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface shownDialog) {
                        // getButton only returns the button once the dialog exists, so the colour
                        // is set in onShow and not right after create.
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.primaryColor));
                    }
                });

                dialog.setTitle("Error");
                dialog.setMessage(msg);
                dialog.show();
            }
        });

    }
}
