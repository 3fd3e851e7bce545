/*
 * Saves the logged-in user's phone in SharedPreferences and finds the matching UserModel in the
 * default Realm.
 */
package com.obnolia.ja26tl.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnolia.ja26tl.App;
import com.obnolia.ja26tl.model.UserModel;

import io.realm.Realm;

public class UserUtil {

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static void setUser(String phone) {
        prefs().edit().putString("phone", phone).apply();
    }

    public static UserModel getUser() {
        // Returns null when no stored user has the saved phone; the result is a managed object
        // tied to the Realm opened in this call.
        return Realm.getDefaultInstance().where(UserModel.class).equalTo("phone", prefs().getString("phone", "")).findFirst();
    }
}
