package com.soltafen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.Toast;

public class SaveImageAsync extends AsyncTask<String, String, String> {
    private Context context;
    String title, image_url;

    public SaveImageAsync(Context context, String image_url, String title) {
        this.context = context;
        this.image_url = image_url;
        this.title = title;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Toast.makeText(context, "Start image downloading...", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected String doInBackground(String... args) {
        try {

            // image_url holds a decimal drawable resource id; anything else throws and is
            // caught below. The picture goes to the media store under the recipe title, and its
            // address comes back, or null when the store refused it.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(image_url));
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);

        } catch (Exception e) {
        }
        // Nothing was saved.
        return null;
    }

    @Override
    protected void onPostExecute(String message) {
        Toast.makeText(context, message != null ? "Image download successfully." : "Image download failed.", Toast.LENGTH_SHORT).show();
    }
}
