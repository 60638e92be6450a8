// Stand-in for the Firebase SDK: the app's default Firebase instance.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return DEFAULT;
    }
}
