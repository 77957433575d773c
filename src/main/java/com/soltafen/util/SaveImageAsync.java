package com.soltafen.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.soltafen.R;

import java.io.File;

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

            String fileName = title;

            // This local shadows the title field, which was saved above as the file name; the
            // folder uses the app name.
            String title = context.getResources().getString(R.string.app_name);
            File folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath()
                    + "/" + title + "/");

            if (!folder.exists()) {
                folder.mkdir();//If there is no folder it will be created.
            }

            DownloadManager mManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // image_url must hold a decimal drawable resource id; anything else throws and is
            // swallowed below.
            Uri downloadUri = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + Integer.parseInt(image_url));
            DownloadManager.Request request = new DownloadManager.Request(
                    downloadUri);
            request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI
                            | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle(context.getResources().getString(R.string.app_name))
                    .setDescription(context.getResources().getString(R.string.app_name))
                    .setMimeType("image/jpeg")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + title + File.separator + fileName);
            mManager.enqueue(request);

        } catch (Exception e) {
        }
        // Always returns null; the result is never used.
        return null;
    }

    @Override
    protected void onPostExecute(String message) {
        Toast.makeText(context, "Image download successfully.", Toast.LENGTH_SHORT).show();
    }
}
