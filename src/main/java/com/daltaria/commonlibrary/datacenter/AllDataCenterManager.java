/*
 * Lazily creates one shared manager that owns a single UserPreference, so all callers use the same
 * object.
 */
package com.daltaria.commonlibrary.datacenter;

import com.daltaria.commonlibrary.utils.UserPreference;

/**
 * Single access point to the locally kept user data.
 */
public class AllDataCenterManager {

    private static volatile AllDataCenterManager instance;

    public final UserPreference userPreference = new UserPreference();

    private AllDataCenterManager() {
    }

    public static AllDataCenterManager getInstance() {
        if (instance == null) {
            // The second check under the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (AllDataCenterManager.class) {
                if (instance == null) {
                    instance = new AllDataCenterManager();
                }
            }
        }
        return instance;
    }

    public UserPreference getUserPreference() {
        return userPreference;
    }
}
