/*
 * Runs once at process start: keeps the Application in a static field for helpers that have no
 * Context, initialises Realm, copies the users from the raw JSON resource into the default Realm,
 * then initialises ARouter.
 */
package com.obnolia.ja26tl;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.obnolia.ja26tl.model.UserModel;

import io.realm.Realm;

import java.io.InputStreamReader;

/**
 * Initialises what the code's statics rely on: the default Realm with the seed users 20–59 that
 * the classroom tab shows, and ARouter.
 */
public class App extends Application {

    /**
     * Assigned first in onCreate; UserUtil reads it to open SharedPreferences, so it stays null
     * until the Application has been created.
     */
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        // Must come after Realm.init, because seedUsers opens the default Realm.
        seedUsers();
        ARouter.init(this);
    }

    private void seedUsers() {
        UserModel[] seeds = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.users)), UserModel[].class);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (UserModel seed : seeds) {
            // Gson gives unmanaged copies, so each field is copied onto a managed object created
            // inside the transaction; isOwner and phone are not copied and keep false and null.
            UserModel user = realm.createObject(UserModel.class);
            user.setId(seed.getId());
            user.setName(seed.getName());
            user.setHeadUrl(seed.getHeadUrl());
            user.setGender(seed.getGender());
            user.setAge(seed.getAge());
            user.setAddress(seed.getAddress());
        }
        realm.commitTransaction();
        realm.close();
    }
}
