// Stand-in for Firebase Realtime Database's error, which no registry serves. The in-memory tree
// never refuses a read, so nothing creates one; it exists for ValueEventListener.onCancelled.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
