// Stand-in for Google Play Core (in-app updates): told when an install state changes.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
