// Stand-in for Google Play Core (in-app updates): compares the installed build with the store's.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.HashSet;
import java.util.Set;

public class AppUpdateManager {
    private final Context context;
    private final Set<InstallStateUpdatedListener> listeners = new HashSet<>();

    AppUpdateManager(Context context) {
        this.context = context;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        TaskCompletionSource<AppUpdateInfo> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                long installed = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
                // Compares the factory hook's store code with the installed one; Play asks the
                // store.
                source.setResult(new AppUpdateInfo(AppUpdateManagerFactory.storeVersionCode > installed));
            } catch (PackageManager.NameNotFoundException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (!info.isUpdateTypeAllowed(type)) {
            return false;
        }
        Uri store = Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            // Opens the store listing instead of Play's in-app update screen.
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, store), requestCode);
        } catch (ActivityNotFoundException e) {
            throw new IntentSender.SendIntentException(e);
        }
        return true;
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only logs; Play Core installs the downloaded update and restarts the app here.
     */
    public void completeUpdate() {
        Log.i("AppUpdateManager", "completeUpdate for " + context.getPackageName());
    }
}
