// Stand-in for the cloud SDK's class AVInstallation, written from the app's calls.
package com.avos.avoscloud;

import java.util.UUID;

/** This device, in the store class "_Installation". */
public class AVInstallation extends AVObject {
    static AVInstallation current;

    private AVInstallation() {
        super("_Installation");
    }

    public static AVInstallation getCurrentInstallation() {
        if (current == null) {
            current = new AVInstallation();
            // A new id is made in each process and on each initialize, unlike the SDK, which keeps
            // the installation on disk across launches.
            current.put("installationId", UUID.randomUUID().toString());
        }
        return current;
    }

    public static AVQuery<AVInstallation> getQuery() {
        return new AVQuery<>("_Installation");
    }

    public String getInstallationId() {
        return getString("installationId");
    }
}
