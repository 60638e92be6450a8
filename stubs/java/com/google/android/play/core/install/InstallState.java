// Stand-in for Google Play Core (in-app updates): a reported install state.
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}
