// Stand-in for the Zendesk core SDK: a user identity.
package zendesk.core;

public interface Identity {
}
