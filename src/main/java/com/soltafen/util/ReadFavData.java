/*
 * Copies the signed-in user's favourites from the Firebase node user-fav/<user id> into the local
 * database, then closes the calling screen. readFav shows a wait dialog, calls writeFav to add and
 * remove a placeholder child, then reads the node once. Both methods take the user id from Pref
 * under AppConstant.USER_ID, so it must be stored first. The context must be an Activity, because
 * every callback casts it to finish.
 */
package com.soltafen.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.soltafen.DatabaseHelper.DBHelper;
import com.soltafen.R;

import java.util.HashMap;
import java.util.Map;

public class ReadFavData {

    /**
     * Without a network connection nothing happens: no dialog is shown and the screen stays open.
     */
    public static void readFav(final Context context) {
        if (Utils.isNetworkConnected(context)) {
            final ProgressDialog progressBar = ProgressDialog.show(context, "", context.getResources().getString(R.string.please_wait));

            writeFav(context);

            // The listener reads this user's node once and is then removed, so later changes do not
            // reach this screen once it has finished.
            FirebaseDatabase.getInstance().getReference("user-fav").child(Pref.getString(context, AppConstant.USER_ID)).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Set before any row is inserted, and also when the node has no children.
                    Pref.putString(context, AppConstant.FAV_DATA, "true");

                    if (dataSnapshot.hasChildren()) {
                        for (DataSnapshot childDatasnapshot : dataSnapshot.getChildren()) {
                            // A new helper is built for each child, and each value is inserted as
                            // its toString form.
                            DBHelper dbHelper = new DBHelper(context);
                            dbHelper.insertFav(childDatasnapshot.getValue().toString());
                        }
                        progressBar.dismiss();
                        ((Activity) context).finish();
                    } else {
                        progressBar.dismiss();
                        ((Activity) context).finish();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On a failed or denied read, the dialog closes and the screen finishes
                    // without setting the favourites flag.
                    progressBar.dismiss();
                    ((Activity) context).finish();
                }
            });
        }
    }

    public static void writeFav(Context context) {
        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference();

        // Create a new post reference with an ID
        myRef.child("user-fav").push();

        Map<String, Object> chatData = new HashMap<>();

        // A slash-separated key lets updateChildren write the nested path user-fav/<user id>/test
        // in one update.
        chatData.put("/user-fav/" + Pref.getString(context, AppConstant.USER_ID) + "/test", "test");

        myRef.updateChildren(chatData);
        FirebaseDatabase.getInstance().getReference("user-fav").child(Pref.getString(context, AppConstant.USER_ID)).child("test").removeValue();

        DBHelper dbHelper = new DBHelper(context);

        // Removes any local favourite stored under the placeholder value "test".
        dbHelper.deleteFav("test");
    }
}
