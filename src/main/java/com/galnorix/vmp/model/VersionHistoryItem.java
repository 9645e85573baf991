/*
 * One version-history entry made of three strings: version, date and changes. The constructor sets
 * them, and they are exposed both as public fields and through getters.
 */
package com.galnorix.vmp.model;

public class VersionHistoryItem {
    public String version;
    public String date;
    public String changes;

    public VersionHistoryItem(String version, String date, String changes) {
        this.version = version;
        this.date = date;
        this.changes = changes;
    }

    public String getDate() {
        return date;
    }

    public String getChanges() {
        return changes;
    }

    public String getVersion() {
        return version;
    }
}
