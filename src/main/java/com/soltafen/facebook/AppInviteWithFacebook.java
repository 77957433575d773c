package com.soltafen.facebook;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.soltafen.util.AppConstant;

/**
 * Opens Facebook's app-invite dialog with the app link and preview image, then closes. When the
 * dialog cannot be shown (no Facebook app) it just closes.
 */
public class AppInviteWithFacebook extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(AppConstant.fblink_url)
                    .setPreviewImageUrl(AppConstant.previewImage_url)
                    .build();
            AppInviteDialog.show(this, content);
        }
        finish();
    }
}
