/*
 * Stand-in for Realm (io.realm): the registry serves realm-android-library, but its native librealm-jni cannot load on the JVM.
 * Where a Realm lives (its path names the in-memory store) and which model classes it may hold.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.RealmModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final File realmDirectory;
    private final String realmFileName;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean deleteRealmIfMigrationNeeded;
    private final List<Object> modules;

    private RealmConfiguration(Builder builder) {
        this.realmDirectory = builder.directory;
        this.realmFileName = builder.fileName;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        this.modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
    }

    public File getRealmDirectory() {
        return realmDirectory;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public String getPath() {
        return new File(realmDirectory, realmFileName).getAbsolutePath();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    /** Without modules every model class belongs to the schema; with them, only the classes they name. */
    void checkClass(Class<?> clazz) {
        if (modules.isEmpty()) {
            return;
        }
        for (Object module : modules) {
            RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
            if (annotation.allClasses()) {
                return;
            }
            for (Class<?> moduleClass : annotation.classes()) {
                if (moduleClass == clazz) {
                    return;
                }
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
    }

    public static class Builder {
        private File directory;
        private String fileName = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;
        private boolean deleteRealmIfMigrationNeeded;
        private final List<Object> modules = new ArrayList<>();

        public Builder() {
            Context context = Realm.getApplicationContext();
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = context.getFilesDir();
        }

        public Builder directory(File directory) {
            if (directory == null) {
                throw new IllegalArgumentException("Non-null 'dir' required.");
            }
            this.directory = directory;
            return this;
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            addModule(baseModule);
            if (additionalModules != null) {
                for (Object module : additionalModules) {
                    addModule(module);
                }
            }
            return this;
        }

        private void addModule(Object module) {
            if (module == null) {
                return;
            }
            if (!module.getClass().isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(module.getClass().getCanonicalName()
                        + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            modules.add(module);
        }

        /**
         * The flag is ignored in this stub, so writes on the UI thread are never refused; in
         * Realm, passing false makes a write transaction started on the UI thread throw.
         */
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        /**
         * Also ignored here: queries on the UI thread always run, while Realm, given false,
         * refuses them with an exception.
         */
        public Builder allowQueriesOnUiThread(boolean allowQueriesOnUiThread) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
