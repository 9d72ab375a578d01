// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable settings of one Realm. The name is the key of the process-wide in-memory store, so two
 * configurations with the same name share their data.
 */
public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmFileName;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean deleteRealmIfMigrationNeeded;
    private final boolean inMemory;
    private final boolean allowWritesOnUiThread;
    private final boolean allowQueriesOnUiThread;
    private final CompactOnLaunchCallback compactOnLaunch;
    private final List<Object> modules;

    private RealmConfiguration(Builder b) {
        this.realmFileName = b.fileName;
        this.schemaVersion = b.schemaVersion;
        this.migration = b.migration;
        this.deleteRealmIfMigrationNeeded = b.deleteRealmIfMigrationNeeded;
        this.inMemory = b.inMemory;
        this.allowWritesOnUiThread = b.allowWritesOnUiThread;
        this.allowQueriesOnUiThread = b.allowQueriesOnUiThread;
        this.compactOnLaunch = b.compactOnLaunch;
        this.modules = Collections.unmodifiableList(new ArrayList<>(b.modules));
    }

    public String getRealmFileName() { return realmFileName; }

    public String getPath() { return new File(Realm.filesDir(), realmFileName).getAbsolutePath(); }

    public long getSchemaVersion() { return schemaVersion; }

    public RealmMigration getMigration() { return migration; }

    public boolean shouldDeleteRealmIfMigrationNeeded() { return deleteRealmIfMigrationNeeded; }

    public boolean isAllowWritesOnUiThread() { return allowWritesOnUiThread; }

    public boolean isAllowQueriesOnUiThread() { return allowQueriesOnUiThread; }

    public CompactOnLaunchCallback getCompactOnLaunchCallback() { return compactOnLaunch; }

    public List<Object> getModules() { return modules; }

    public boolean isInMemory() { return inMemory; }

    @Override
    public boolean equals(Object o) {
        // Only name, schema version, in-memory flag and delete-on-migration flag are compared,
        // whereas Realm's configuration also compares migration, modules and its other settings.
        if (!(o instanceof RealmConfiguration)) return false;
        RealmConfiguration that = (RealmConfiguration) o;
        return realmFileName.equals(that.realmFileName) && schemaVersion == that.schemaVersion
                && inMemory == that.inMemory && deleteRealmIfMigrationNeeded == that.deleteRealmIfMigrationNeeded;
    }

    @Override
    public int hashCode() {
        return realmFileName.hashCode() * 31 + Long.hashCode(schemaVersion);
    }

    @Override
    public String toString() {
        return "RealmConfiguration(" + realmFileName + ", schemaVersion=" + schemaVersion + ")";
    }

    public static class Builder {
        private String fileName = DEFAULT_REALM_NAME;
        private long schemaVersion = 0;
        private RealmMigration migration;
        private boolean deleteRealmIfMigrationNeeded;
        private boolean inMemory;
        private boolean allowWritesOnUiThread;
        private boolean allowQueriesOnUiThread = true;
        private CompactOnLaunchCallback compactOnLaunch;
        private final List<Object> modules = new ArrayList<>();

        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            this.fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) throw new IllegalArgumentException("A non-null migration must be provided");
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder inMemory() {
            this.inMemory = true;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            this.allowWritesOnUiThread = allow;
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allow) {
            this.allowQueriesOnUiThread = allow;
            return this;
        }

        /** Compacting is meaningless in memory; the callback is only kept. */
        public Builder compactOnLaunch() {
            // This default callback never asks for compaction, unlike Realm's, which compacts once
            // the file is over 50 MB and less than half of it is used.
            return compactOnLaunch((totalBytes, usedBytes) -> false);
        }

        public Builder compactOnLaunch(CompactOnLaunchCallback callback) {
            this.compactOnLaunch = callback;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            if (baseModule != null) modules.add(baseModule);
            if (additionalModules != null) Collections.addAll(modules, additionalModules);
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
