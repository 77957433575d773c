/*
 * Shows a picture full size with a title and subtitle, all taken from the launching intent's
 * extras imageUrl, title and subTitle. The image extra is parsed as an integer resource id, and
 * the save button hands that same string and the title to a new SaveImageAsync task.
 */
package com.soltafen.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.soltafen.R;
import com.soltafen.ui.base.BaseActivity;
import com.soltafen.util.SaveImageAsync;
import com.soltafen.util.TrackEvent;

/**
 * Shows a recipe or diet picture large under its title and subtitle; the save button stores it
 * in the device's media store.
 *
 * @see BaseActivity
 */
public class ActivityZoomImage extends BaseActivity implements View.OnClickListener {

    ImageView ivZoomImage;
    TextView tvTitle;
    TextView tvSubTitle;
    Button btnSave;

    /**
     * imageUrl holds a drawable resource id as decimal text.
     */
    String imageUrl = "", title = "", subTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        setupToolbar();

        ivZoomImage = findViewById(R.id.ivZoomImage);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubTitle = findViewById(R.id.tvSubTitle);
        btnSave = findViewById(R.id.btnSave);

        imageUrl = getIntent().getStringExtra("imageUrl");
        title = getIntent().getStringExtra("title");
        subTitle = getIntent().getStringExtra("subTitle");

        // The extra must be decimal digits naming a drawable resource; parseInt turns it back into
        // the id that setImageResource needs.
        ivZoomImage.setImageResource(Integer.parseInt(imageUrl));
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);

        btnSave.setOnClickListener(this);
    }

    /**
     * to setup the toolbar
     */
    private void setupToolbar() {
        ActionBar ab = getActionBarToolbar();// For showing a custom toolbar
        ab.setDisplayHomeAsUpEnabled(true);
        // The toolbar title is blanked because the picture's own title shows in tvTitle below it.
        ab.setTitle("");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSave) {
            // The empty-string prefix makes a null title log as the text "null" instead of passing
            // null.
            TrackEvent.eventTrack(ActivityZoomImage.this, "" + title, "Save Image");
            // A new task is built on each tap, so repeated taps start separate saves.
            new SaveImageAsync(this, imageUrl, title).execute();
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

    @Override
    public boolean providesActivityToolbar() {
        return true;
    }
}
