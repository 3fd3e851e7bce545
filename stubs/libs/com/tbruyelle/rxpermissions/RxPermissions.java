// Stand-in for RxPermissions (RxJava 1): emits each permission's grant state, asking the system
// through a headless fragment for those not yet granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Grants already held are emitted at once; the others are asked for through a headless platform
 * fragment that emits their results, completes and removes itself.
 */
public class RxPermissions {
    private final Activity activity;

    private RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public static RxPermissions getInstance(Context context) {
        // Each call makes a new instance, and a context that is not an Activity fails the cast,
        // unlike the library, which keeps one shared instance.
        return new RxPermissions((Activity) context);
    }

    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(new Func1<Permission, Boolean>() {
            @Override
            public Boolean call(Permission permission) {
                return permission.granted;
            }
        });
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(Subscriber<? super Permission> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                        subscriber.onNext(new Permission(name, true));
                    } else {
                        missing.add(name);
                    }
                }
                if (missing.isEmpty()) {
                    subscriber.onCompleted();
                    return;
                }
                AskFragment fragment = new AskFragment();
                fragment.subscriber = subscriber;
                fragment.names = missing.toArray(new String[0]);
                activity.getFragmentManager().beginTransaction().add(fragment, null).commit();
            }
        });
    }

    public static class AskFragment extends Fragment {
        Subscriber<? super Permission> subscriber;
        String[] names;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(names, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                subscriber.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            subscriber.onCompleted();
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
