/* Stand-in for Firebase Instance ID (it needs Play services and Firebase's server, none here): the id is made on this device once and kept in preferences. */
package com.google.firebase.iid;

/** The instance id. */
public interface InstanceIdResult {
    /**
     * Unlike the Firebase interface, this has no getToken.
     */
    String getId();
}
