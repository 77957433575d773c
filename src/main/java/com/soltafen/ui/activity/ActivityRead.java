/*
 * Reads a recipe method aloud, one step at a time. The method text arrives as the "mrthodIn"
 * intent extra and is split into steps that are shown in a list. A TextToSpeech engine, set from
 * the stored accent preference at a reduced rate, speaks the step at currentPos when the read
 * button is tapped. Next and previous move currentPos, refresh the list and speak the new step. A
 * banner ad appears once it loads, and the engine is stopped and shut down when the screen is
 * destroyed.
 */
package com.soltafen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soltafen.R;
import com.soltafen.ui.adapter.ReadAdapter;
import com.soltafen.ui.base.BaseActivity;
import com.soltafen.util.DialogAlert;
import com.soltafen.util.Pref;

import java.util.ArrayList;
import java.util.Locale;

public class ActivityRead extends BaseActivity {
    public static ActivityRead mInstance;

    public ActivityRead() {
        mInstance = this;
    }

    /**
     * Returns the instance the constructor last stored. It builds an unattached one with new only
     * when none exists.
     */
    public static synchronized ActivityRead getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityRead();
        }
        return mInstance;
    }

    @BindView(R.id.lvRead)
    ListView lvRead;
    @BindView(R.id.adView)
    public AdView mAdView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        ButterKnife.bind(this);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        setupToolbar();
        inilizationTTS();
        // The extra must be present. It is split on the exact text "<br /> <br />", so "Boil.<br
        // /> <br />Serve." becomes the two steps "Boil." and "Serve.".
        speak=getIntent().getExtras().getString("mrthodIn").split("<br /> <br />");
        speakText = new ArrayList<>();
        // The steps are copied into a list for the adapter. clickAudioRead still checks bounds
        // against the array length, which always equals the list size.
        for(int i=0;i<speak.length;i++){
            speakText.add(speak[i]);
        }
        adapter=new ReadAdapter(this,speakText);
        lvRead.setAdapter(adapter);

    }
    TextToSpeech tts;
    ReadAdapter adapter;
    String[]speak;
    ArrayList<String>speakText;
    /**
     * Builds a new engine on each call, shutting down the one it replaces. Once it is ready, the
     * language_accent preference picks the voice: "hin-IND" gives English (India), "usa" gives US
     * English, "uk" gives UK English, and anything else gives the device default. A rate of 0.8 is
     * slower than the normal 1.0.
     */
    private void inilizationTTS() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (Pref.getString(ActivityRead.this, "language_accent").equalsIgnoreCase("hin-IND")) {
                        tts.setLanguage(new Locale("en", "IN"));
                    } else if (Pref.getString( ActivityRead.this, "language_accent").equalsIgnoreCase("usa")) {
                        tts.setLanguage(Locale.US);
                    } else if (Pref.getString( ActivityRead.this, "language_accent").equalsIgnoreCase("uk")) {
                        tts.setLanguage(Locale.UK);
                    } else {
                        tts.setLanguage(Locale.getDefault());
                    }
                    tts.setSpeechRate(0.8F);

                } else {
                    // initialization failed
                    DialogAlert.showAlertDialog(ActivityRead.this, getResources().getString(R.string.error_creating_speech));
                }

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on resume lets an accent chosen in the language screen take effect when the
        // user returns.
        inilizationTTS();
    }
    @Override
    protected void onDestroy() {
        // Only the engine currently held in tts is still running: the ones before it are shut down.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }
    @OnClick(R.id.ivSetting)
    public void clickSetting(View view) {
        startActivity(new Intent(this, ActivityLanguageSelection.class));
    }

    /**
     * Index into speakText of the step to speak. Next and Prev don't clamp it, so it can move
     * below 0 or past the last step, and clickAudioRead then stays silent until it is back in
     * range.
     */
    public int currentPos=0;
    @OnClick(R.id.ivMethodNext)
    public void clickAudioMethodNext(View view) {
        currentPos++;
        // The list is refreshed after the index changes, and then the new step is spoken through
        // the same path as the read button.
        adapter.notifyDataSetChanged();
        clickAudioRead(view);
    }

    @OnClick(R.id.ivMethodPrev)
    public void clickAudioMethodPrev(View view) {
        currentPos--;
        adapter.notifyDataSetChanged();
        clickAudioRead(view);
    }

    @OnClick(R.id.btnRead)
    public void clickAudioRead(View view) {
        // With three steps, only positions 0, 1 and 2 speak, and any other value does nothing.
        if(currentPos>=0 && speak.length>currentPos) {
            // The leading bullet and space are stripped and the HTML is reduced to plain text
            // before speaking. QUEUE_FLUSH cuts off any step still being spoken.
            tts.speak(Html.fromHtml(speakText.get(currentPos).replace("\u2022 ", "")).toString(), TextToSpeech.QUEUE_FLUSH, null);
        }
    }
    private void setupToolbar() {
        ActionBar ab = getActionBarToolbar();
        ab.setDisplayHomeAsUpEnabled(true);
        // An empty title leaves the toolbar showing only the up arrow.
        ab.setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getSelfNavDrawerItem() {
        return R.id.nav_home;
    }


    @Override
    public boolean providesActivityToolbar() {
        // Returns false, unlike ActivityMain and ActivityPrivacyPolicy, which both return true.
        return false;
    }
}
