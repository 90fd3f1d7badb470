// Stand-in for firebase-iid's InstanceIdResult, which no registry serves here: the device's push token.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
