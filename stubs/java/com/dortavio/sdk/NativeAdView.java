// Stand-in for the RTB Stack SDK: the view a native ad is shown in.
package com.dortavio.sdk;

import android.content.Context;
import android.view.View;

public class NativeAdView extends View {
    public NativeAdView(Context context) {
        super(context);
    }
}
