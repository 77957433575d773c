/*
 * Collects user feedback and hands it to a mail app. Three mood icons set a highlight, an optional
 * mood line and a hint, and each mood tap clears the typed text. The text box shows how many of
 * 1000 characters remain. The send button validates, then opens an email chooser. strFeedback
 * holds the mood line from the last icon tap, strMail holds the body built at send time, and
 * onCreate starts in the neutral state.
 */
package com.soltafen.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltafen.R;
import com.soltafen.ui.base.BaseActivity;
import com.soltafen.util.DialogAlert;
import com.soltafen.util.Utils;

public class ActivityFeedback extends BaseActivity {

	@BindView(R.id.tvCount)
	TextView tvCount;
	@BindView(R.id.etFeedback)
	EditText etFeedback;
	@BindView(R.id.tvHappyText)
	TextView tvHappyText;
	@BindView(R.id.llHappy)
	LinearLayout llHappy;
	@BindView(R.id.llNutral)
	LinearLayout llNutral;
	@BindView(R.id.llSad)
	LinearLayout llSad;
	String strFeedback = "";
	String strMail = "";


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ButterKnife.bind(this);
		setupToolbar();

		// Neutral is selected before the watcher is attached, so clearing the text here does not
		// update tvCount.
		onNutralClicked();

		etFeedback.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Shows the characters left: for example, 250 typed characters give "750 / 1000".
				tvCount.setText((1000 - s.length()) + " / 1000");
			}
		});
	}

	private void setupToolbar() {
		final ActionBar ab = getActionBarToolbar();
		ab.setHomeAsUpIndicator(R.mipmap.ic_menu);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(getResources().getString(R.string.navigation_feedback));
	}

	@Override
	public boolean providesActivityToolbar() {
		return true;
	}

	public boolean checkValidation() {

		// The mail body is the mood line then the typed text, built anew on each send.
		strMail = strFeedback + "\n" + etFeedback.getText().toString().trim();
		// The trim drops the joining newline. A neutral mood with an empty box gives an empty body
		// and an alert, while happy or sad with an empty box still passes and sends only the mood
		// line.
		if (strMail.trim().equalsIgnoreCase("")) {
			DialogAlert.showAlertDialog(ActivityFeedback.this, getResources().getString(R.string.enter_feedback));
			return false;
		}
		return true;
	}


	@OnClick(R.id.btnFeedback)
	public void onFeedbackClicked() {
		// Validation also rebuilds strMail, so it must run before sendFeedback reads it.
		if (checkValidation()) {
			sendFeedback();
		}
	}

	@OnClick(R.id.ivHappy)
	public void onHappyClicked() {

		llHappy.setBackgroundResource(R.drawable.button_border);
		llNutral.setBackground(null);
		llSad.setBackground(null);

		tvHappyText.setVisibility(View.VISIBLE);
		tvHappyText.setText(getResources().getString(R.string.happy_to_use));
		tvHappyText.setTextColor(getResources().getColor(R.color.green));
		strFeedback = getResources().getString(R.string.happy_to_use);

		etFeedback.setText("");
		etFeedback.setHint("");
	}

	@OnClick(R.id.ivNutral)
	public void onNutralClicked() {

		llNutral.setBackgroundResource(R.drawable.button_border);
		llHappy.setBackground(null);
		llSad.setBackground(null);

		tvHappyText.setVisibility(View.GONE);
		strFeedback="";

		etFeedback.setText("");
		etFeedback.setHint("");
	}

	@OnClick(R.id.ivSad)
	public void onSadClicked() {

		llSad.setBackgroundResource(R.drawable.button_border);
		llNutral.setBackground(null);
		llHappy.setBackground(null);

		tvHappyText.setVisibility(View.VISIBLE);
		tvHappyText.setText(getResources().getString(R.string.sad_to_use));
		tvHappyText.setTextColor(Color.RED);
		// The label shows sad_to_use but the mail gets sad_to_use2, so the two strings can differ;
		// happy uses one string for both.
		strFeedback = getResources().getString(R.string.sad_to_use2);

		etFeedback.setText("");
		// Only the sad mood sets a prompt as the hint; happy and neutral clear it.
		etFeedback.setHint(getResources().getString(R.string.what_wrong));
	}

	private void sendFeedback() {

		// With no network nothing is sent and the user is told so.
		if (Utils.isNetworkConnected(this)) {
			// ACTION_SENDTO with a mailto URI limits the chooser to email apps. The subject is
			// fixed and the body is strMail.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@support.example", null));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
			emailIntent.putExtra(Intent.EXTRA_TEXT, strMail);
			startActivity(Intent.createChooser(emailIntent, "Send Mail..."));
		} else {
			DialogAlert.showAlertDialog(ActivityFeedback.this, getResources().getString(R.string.no_internet));
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case  android.R.id.home:
				openDrawer();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
