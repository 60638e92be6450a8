// Stand-in for the Zendesk core SDK: keeps its setup and the current identity.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private Context context;
    private String url;
    private String appId;
    private String clientId;
    private Identity identity;

    public void init(Context context, String url, String appId, String clientId) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.appId = appId;
        this.clientId = clientId;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }
}
