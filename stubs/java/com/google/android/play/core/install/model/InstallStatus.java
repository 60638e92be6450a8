// Stand-in for Google Play Core (in-app updates): the state of an update's install.
package com.google.android.play.core.install.model;

public interface InstallStatus {
    int UNKNOWN = 0;
    int DOWNLOADED = 1;
}
