/*
 * Backs an UpgradeExtInfo with a row in a Realm table that holds three integer fields
 * (upgradeAvailable, offlineNotify, isMainProgram) and two nullable strings (moduleVersion,
 * moduleType). Column keys are resolved once per schema into UpgradeExtInfoColumnInfo and shared
 * with each proxy through its ProxyState, so every accessor goes straight to the row after a
 * validity check. The static helpers move data between plain objects and rows: copyOrUpdate and
 * copy build rows through OsObjectBuilder and wrap them via newProxyInstance, insert and
 * insertOrUpdate write rows through native setters, createDetachedCopy produces unmanaged copies,
 * and the two JSON readers fill objects from JSONObject or a JsonReader stream. The constructor
 * needs proxyState already set, which realm$injectObjectContext supplies from the thread-local
 * context that newProxyInstance fills just before construction and clears right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.videogo.model.v3.device.UpgradeExtInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of UpgradeExtInfo: every realmGet$ and realmSet$ method here reads or writes
 * the current table row rather than the inherited fields, so an instance is only meaningful while
 * its Realm is open and its row exists.
 */
public class com_videogo_model_v3_device_UpgradeExtInfoRealmProxy extends UpgradeExtInfo
    implements RealmObjectProxy, com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface {

    /**
     * Built once when the class loads, by createExpectedObjectSchemaInfo below, and handed out
     * unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Maps each of the five properties to the column key that the accessors and the insert methods
     * pass to the row or table; super(5) sizes the base class for exactly five columns.
     */
    public static final class UpgradeExtInfoColumnInfo extends ColumnInfo {
        public long upgradeAvailableColKey;
        public long offlineNotifyColKey;
        public long isMainProgramColKey;
        public long moduleVersionColKey;
        public long moduleTypeColKey;

        /**
         * Looks up the "UpgradeExtInfo" object schema and records one key per property by name; a
         * property missing from the schema would surface here, before any row access.
         */
        public UpgradeExtInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UpgradeExtInfo");
            this.upgradeAvailableColKey = addColumnDetails("upgradeAvailable", "upgradeAvailable", objectSchemaInfo);
            this.offlineNotifyColKey = addColumnDetails("offlineNotify", "offlineNotify", objectSchemaInfo);
            this.isMainProgramColKey = addColumnDetails("isMainProgram", "isMainProgram", objectSchemaInfo);
            this.moduleVersionColKey = addColumnDetails("moduleVersion", "moduleVersion", objectSchemaInfo);
            this.moduleTypeColKey = addColumnDetails("moduleType", "moduleType", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class copies its own state with the mutable flag, then
         * copy(src, this) transfers the five keys this subclass adds.
         */
        public UpgradeExtInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Gives callers an independent instance, so changing keys on the copy leaves this one
         * untouched.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new UpgradeExtInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be UpgradeExtInfoColumnInfo; any other ColumnInfo subtype fails the
         * cast with ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UpgradeExtInfoColumnInfo src = (UpgradeExtInfoColumnInfo) rawSrc;
            final UpgradeExtInfoColumnInfo dst = (UpgradeExtInfoColumnInfo) rawDst;
            dst.upgradeAvailableColKey = src.upgradeAvailableColKey;
            dst.offlineNotifyColKey = src.offlineNotifyColKey;
            dst.isMainProgramColKey = src.isMainProgramColKey;
            dst.moduleVersionColKey = src.moduleVersionColKey;
            dst.moduleTypeColKey = src.moduleTypeColKey;
        }
    }

    /**
     * Assigned in realm$injectObjectContext from the context's column info; all accessors rely on
     * it being set.
     */
    public UpgradeExtInfoColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; holds the Realm, the row, the default-value flag
     * and the excluded fields for this proxy.
     */
    public ProxyState<UpgradeExtInfo> proxyState;

    /**
     * Dereferences proxyState, so realm$injectObjectContext must already have run; marking
     * construction finished switches the setters from the default-value path to the normal write
     * path.
     */
    public com_videogo_model_v3_device_UpgradeExtInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local object context into this proxy; the early return makes repeated
     * calls harmless and keeps the first Realm and row bound.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UpgradeExtInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<UpgradeExtInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The validity check runs before reading so a closed or invalid Realm fails here instead of
     * reading a dead row; the stored long is narrowed to int, so a stored 4294967301 (2^32 + 5)
     * would read back as 5.
     */
    @SuppressWarnings("cast")
    public int realmGet$upgradeAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.upgradeAvailableColKey);
    }

    /**
     * Two paths: while the constructor is still running, the value is written only when default
     * values are accepted, and then through the table with the default flag set to true; after
     * construction it is written directly to the row following a validity check.
     */
    public void realmSet$upgradeAvailable(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.upgradeAvailableColKey, row.getObjectKey(), (long) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.upgradeAvailableColKey, (long) value);
        }
    }

    /**
     * Same read path as upgradeAvailable: validity check, then the long is narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$offlineNotify() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.offlineNotifyColKey);
    }

    /**
     * Same construction-time and normal write paths as realmSet$upgradeAvailable, aimed at the
     * offlineNotify column.
     */
    public void realmSet$offlineNotify(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.offlineNotifyColKey, row.getObjectKey(), (long) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.offlineNotifyColKey, (long) value);
        }
    }

    /**
     * Reads the isMainProgram column as a long and narrows it to int after the validity check.
     */
    @SuppressWarnings("cast")
    public int realmGet$isMainProgram() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isMainProgramColKey);
    }

    /**
     * Same two write paths as the other integer setters; the int widens to long without loss, so
     * any int round-trips exactly.
     */
    public void realmSet$isMainProgram(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isMainProgramColKey, row.getObjectKey(), (long) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isMainProgramColKey, (long) value);
        }
    }

    /**
     * The column is nullable, so this can return null when nothing or null was stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$moduleVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.moduleVersionColKey);
    }

    /**
     * Null is stored with setNull rather than setString, on both the construction path and the
     * normal path, matching the nullable column declared in createExpectedObjectSchemaInfo.
     */
    public void realmSet$moduleVersion(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.moduleVersionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.moduleVersionColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.moduleVersionColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.moduleVersionColKey, value);
            }
        }
    }

    /**
     * Returns the moduleType string, or null when the column holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$moduleType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.moduleTypeColKey);
    }

    /**
     * Mirrors realmSet$moduleVersion: null maps to setNull, anything else to setString, and during
     * construction the write happens only if default values are accepted.
     */
    public void realmSet$moduleType(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.moduleTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.moduleTypeColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.moduleTypeColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.moduleTypeColKey, value);
            }
        }
    }

    /**
     * Reports an invalid object without touching the row; otherwise produces, for example,
     * UpgradeExtInfo =
     * proxy[{upgradeAvailable:1},{offlineNotify:0},{isMainProgram:1},{moduleVersion:null},{moduleType:null}]
     * with null strings spelled out as "null".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UpgradeExtInfo = proxy[");
        stringBuilder.append("{upgradeAvailable:");
        stringBuilder.append(realmGet$upgradeAvailable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{offlineNotify:");
        stringBuilder.append(realmGet$offlineNotify());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMainProgram:");
        stringBuilder.append(realmGet$isMainProgram());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{moduleVersion:");
        stringBuilder.append(realmGet$moduleVersion() != null ? realmGet$moduleVersion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{moduleType:");
        stringBuilder.append(realmGet$moduleType() != null ? realmGet$moduleType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes row identity, not field values: Realm file path, table name and object key, combined
     * with the usual 17/31 scheme, so two proxies for the same row hash alike even after a field
     * changes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits; a key of 5 contributes 5, while a key of 2^32 + 5
        // contributes 4 (the high bit 1 XORed into the low bits).
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for the same proxy class pointing at the same row of the same Realm file, with
     * matching frozen state and the same Realm version; two proxies for one row taken at different
     * versions compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class comparison, so a plain UpgradeExtInfo holding identical values is never
        // equal to a proxy.
        if (com_videogo_model_v3_device_UpgradeExtInfoRealmProxy.class != o.getClass()) return false;

        com_videogo_model_v3_device_UpgradeExtInfoRealmProxy aUpgradeExtInfo = (com_videogo_model_v3_device_UpgradeExtInfoRealmProxy)o;

        BaseRealm otherRealm = aUpgradeExtInfo.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Compares the version of the underlying shared Realm so that objects from different
        // snapshots are kept apart.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUpgradeExtInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aUpgradeExtInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Internal class name used for the table; kept equal to INTERNAL_CLASS_NAME and the name used
     * in the schema builder.
     */
    public static String getSimpleClassName() {
        return "UpgradeExtInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UpgradeExtInfo";
    }

    /**
     * Fills the thread-local context with this Realm, the row, the column info, false for default
     * values and no excluded fields, constructs the proxy (which picks the context up), then
     * clears the context so a later construction cannot bind to this row.
     */
    @SuppressWarnings("cast")
    public static com_videogo_model_v3_device_UpgradeExtInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UpgradeExtInfo.class), false, Collections.<String> emptyList());
        com_videogo_model_v3_device_UpgradeExtInfoRealmProxy obj = new com_videogo_model_v3_device_UpgradeExtInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a non-frozen managed object unchanged when it already belongs to a Realm at the same
     * path; a managed object from a Realm on another thread is rejected with
     * IllegalArgumentException; an object already copied in this operation is taken from the
     * cache; anything else goes to copy.
     */
    public static UpgradeExtInfo copyOrUpdate(Realm realm, UpgradeExtInfoColumnInfo columnInfo, UpgradeExtInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same-path objects need no copying because they already live in this Realm file.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UpgradeExtInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Checks the cache again, collects all five values into an OsObjectBuilder, creates the row in
     * one step, wraps it with newProxyInstance and caches it keyed by the source, so an object met
     * twice in one operation maps to a single managed object.
     */
    public static UpgradeExtInfo copy(Realm realm, UpgradeExtInfoColumnInfo columnInfo, UpgradeExtInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UpgradeExtInfo) cachedRealmObject;
        }

        Table table = realm.getTable(UpgradeExtInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.upgradeAvailableColKey, newObject.realmGet$upgradeAvailable());
        builder.addInteger(columnInfo.offlineNotifyColKey, newObject.realmGet$offlineNotify());
        builder.addInteger(columnInfo.isMainProgramColKey, newObject.realmGet$isMainProgram());
        builder.addString(columnInfo.moduleVersionColKey, newObject.realmGet$moduleVersion());
        builder.addString(columnInfo.moduleTypeColKey, newObject.realmGet$moduleType());

        com_videogo_model_v3_device_UpgradeExtInfoRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);

        return realmObject;
    }

    /**
     * Returns the existing object key for a non-frozen object already managed by a Realm at this
     * path; otherwise creates a new row, records its key in the cache before writing, and sets the
     * columns through the native table pointer with the default flag false.
     */
    public static long insert(Realm realm, UpgradeExtInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(UpgradeExtInfo.class);
        long tableNativePtr = table.getNativePtr();
        UpgradeExtInfoColumnInfo columnInfo = (UpgradeExtInfoColumnInfo) realm.getSchema().getColumnInfo(UpgradeExtInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.upgradeAvailableColKey, rowIndex, object.realmGet$upgradeAvailable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.offlineNotifyColKey, rowIndex, object.realmGet$offlineNotify(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMainProgramColKey, rowIndex, object.realmGet$isMainProgram(), false);
        String realmGet$moduleVersion = object.realmGet$moduleVersion();
        // Null strings are skipped here, so the new row's string column is left unwritten rather
        // than explicitly set to null.
        if (realmGet$moduleVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.moduleVersionColKey, rowIndex, realmGet$moduleVersion, false);
        }
        String realmGet$moduleType = object.realmGet$moduleType();
        if (realmGet$moduleType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.moduleTypeColKey, rowIndex, realmGet$moduleType, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, pointer and column info are looked up once for the whole
     * iterator, and objects already in the cache are skipped, so a duplicate in the sequence
     * yields one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UpgradeExtInfo.class);
        long tableNativePtr = table.getNativePtr();
        UpgradeExtInfoColumnInfo columnInfo = (UpgradeExtInfoColumnInfo) realm.getSchema().getColumnInfo(UpgradeExtInfo.class);
        UpgradeExtInfo object = null;
        while (objects.hasNext()) {
            object = (UpgradeExtInfo) objects.next();
            // Managed same-path objects only get their existing key cached and are not written
            // again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // A fresh row is created for every remaining object; there is no key lookup, so
                // each such object adds one row.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.upgradeAvailableColKey, rowIndex, object.realmGet$upgradeAvailable(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.offlineNotifyColKey, rowIndex, object.realmGet$offlineNotify(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isMainProgramColKey, rowIndex, object.realmGet$isMainProgram(), false);
                String realmGet$moduleVersion = object.realmGet$moduleVersion();
                if (realmGet$moduleVersion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.moduleVersionColKey, rowIndex, realmGet$moduleVersion, false);
                }
                String realmGet$moduleType = object.realmGet$moduleType();
                if (realmGet$moduleType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.moduleTypeColKey, rowIndex, realmGet$moduleType, false);
                }
            }
        }
    }

    /**
     * Same flow as the single insert, except null strings are written as explicit nulls, so every
     * column of the new row is set.
     */
    public static long insertOrUpdate(Realm realm, UpgradeExtInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(UpgradeExtInfo.class);
        long tableNativePtr = table.getNativePtr();
        UpgradeExtInfoColumnInfo columnInfo = (UpgradeExtInfoColumnInfo) realm.getSchema().getColumnInfo(UpgradeExtInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.upgradeAvailableColKey, rowIndex, object.realmGet$upgradeAvailable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.offlineNotifyColKey, rowIndex, object.realmGet$offlineNotify(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMainProgramColKey, rowIndex, object.realmGet$isMainProgram(), false);
        String realmGet$moduleVersion = object.realmGet$moduleVersion();
        if (realmGet$moduleVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.moduleVersionColKey, rowIndex, realmGet$moduleVersion, false);
        } else {
            // Explicit null for a missing moduleVersion, where insert would simply skip the
            // column.
            Table.nativeSetNull(tableNativePtr, columnInfo.moduleVersionColKey, rowIndex, false);
        }
        String realmGet$moduleType = object.realmGet$moduleType();
        if (realmGet$moduleType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.moduleTypeColKey, rowIndex, realmGet$moduleType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.moduleTypeColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: shared table lookups, cache-based skipping of repeated objects,
     * and explicit nulls for missing strings on each newly created row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UpgradeExtInfo.class);
        long tableNativePtr = table.getNativePtr();
        UpgradeExtInfoColumnInfo columnInfo = (UpgradeExtInfoColumnInfo) realm.getSchema().getColumnInfo(UpgradeExtInfo.class);
        UpgradeExtInfo object = null;
        while (objects.hasNext()) {
            object = (UpgradeExtInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Each object not yet cached and not already managed here gets its own new row.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.upgradeAvailableColKey, rowIndex, object.realmGet$upgradeAvailable(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.offlineNotifyColKey, rowIndex, object.realmGet$offlineNotify(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isMainProgramColKey, rowIndex, object.realmGet$isMainProgram(), false);
                String realmGet$moduleVersion = object.realmGet$moduleVersion();
                if (realmGet$moduleVersion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.moduleVersionColKey, rowIndex, realmGet$moduleVersion, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.moduleVersionColKey, rowIndex, false);
                }
                String realmGet$moduleType = object.realmGet$moduleType();
                if (realmGet$moduleType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.moduleTypeColKey, rowIndex, realmGet$moduleType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.moduleTypeColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null once currentDepth exceeds maxDepth or for a null source; otherwise returns an
     * unmanaged UpgradeExtInfo holding the five values, reusing one copy per source through the
     * cache.
     */
    public static UpgradeExtInfo createDetachedCopy(UpgradeExtInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UpgradeExtInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UpgradeExtInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (UpgradeExtInfo)cachedObject.object;
            }
            unmanagedObject = (UpgradeExtInfo)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Both sides are used through the accessor interface so the same calls work whether the
        // target is a plain object or a proxy.
        com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface unmanagedCopy = (com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface) unmanagedObject;
        com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface realmSource = (com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$upgradeAvailable(realmSource.realmGet$upgradeAvailable());
        unmanagedCopy.realmSet$offlineNotify(realmSource.realmGet$offlineNotify());
        unmanagedCopy.realmSet$isMainProgram(realmSource.realmGet$isMainProgram());
        unmanagedCopy.realmSet$moduleVersion(realmSource.realmGet$moduleVersion());
        unmanagedCopy.realmSet$moduleType(realmSource.realmGet$moduleType());

        return unmanagedObject;
    }

    /**
     * Creates a managed object first (default values accepted, nothing excluded), then sets only
     * the keys present in the JSON; absent keys keep the values set during creation.
     */
    public static UpgradeExtInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        UpgradeExtInfo obj = realm.createObjectInternal(UpgradeExtInfo.class, true, excludeFields);
        // The integer fields cannot hold null, so an explicit JSON null throws
        // IllegalArgumentException after the object has already been created.
        if (json.has("upgradeAvailable")) {
            if (json.isNull("upgradeAvailable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'upgradeAvailable' to null.");
            } else {
                ((com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface) obj).realmSet$upgradeAvailable((int) json.getInt("upgradeAvailable"));
            }
        }
        if (json.has("offlineNotify")) {
            if (json.isNull("offlineNotify")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'offlineNotify' to null.");
            } else {
                ((com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface) obj).realmSet$offlineNotify((int) json.getInt("offlineNotify"));
            }
        }
        if (json.has("isMainProgram")) {
            if (json.isNull("isMainProgram")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isMainProgram' to null.");
            } else {
                ((com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface) obj).realmSet$isMainProgram((int) json.getInt("isMainProgram"));
            }
        }
        // The string fields accept null: a JSON null clears the column, a value is read with
        // getString.
        if (json.has("moduleVersion")) {
            if (json.isNull("moduleVersion")) {
                ((com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface) obj).realmSet$moduleVersion(null);
            } else {
                ((com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface) obj).realmSet$moduleVersion((String) json.getString("moduleVersion"));
            }
        }
        if (json.has("moduleType")) {
            if (json.isNull("moduleType")) {
                ((com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface) obj).realmSet$moduleType(null);
            } else {
                ((com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface) obj).realmSet$moduleType((String) json.getString("moduleType"));
            }
        }
        return obj;
    }

    /**
     * Fills an unmanaged UpgradeExtInfo from the stream in whatever key order the JSON uses,
     * skipping unknown names, then copies the finished object into the Realm; keys absent from the
     * stream keep UpgradeExtInfo's own initial values.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static UpgradeExtInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        UpgradeExtInfo obj = new UpgradeExtInfo();
        com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface objProxy = (com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("upgradeAvailable")) {
                // The null token is consumed before throwing, so the reader is positioned past the
                // value when the exception escapes.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'upgradeAvailable' to null.");
                } else {
                    objProxy.realmSet$upgradeAvailable((int) reader.nextInt());
                }
            } else if (name.equals("offlineNotify")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'offlineNotify' to null.");
                } else {
                    objProxy.realmSet$offlineNotify((int) reader.nextInt());
                }
            } else if (name.equals("isMainProgram")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isMainProgram' to null.");
                } else {
                    objProxy.realmSet$isMainProgram((int) reader.nextInt());
                }
            } else if (name.equals("moduleVersion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$moduleVersion(null);
                } else {
                    objProxy.realmSet$moduleVersion((String) reader.nextString());
                }
            } else if (name.equals("moduleType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$moduleType(null);
                } else {
                    objProxy.realmSet$moduleType((String) reader.nextString());
                }
            } else {
                // Unrecognised keys and their values are skipped so extra JSON fields do not stop
                // parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Writing happens only here, after the whole object has been read, so a parse error stops
        // before anything reaches the Realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Exposes the schema built once at class load instead of rebuilding it per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column keys for a concrete schema; the constructor resolves them by property name.
     */
    public static UpgradeExtInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UpgradeExtInfoColumnInfo(schemaInfo);
    }

    /**
     * Declares the table "UpgradeExtInfo" with five persisted properties and no computed ones; the
     * flags after the type are primary key, indexed and required, so the three integers are
     * required while the two strings are optional and therefore nullable.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UpgradeExtInfo", 5, 0);
        builder.addPersistedProperty("upgradeAvailable", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("offlineNotify", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isMainProgram", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("moduleVersion", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("moduleType", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }
}
