/*
 * Routes Realm persistence work for seven message model classes to the static methods of each
 * class's generated proxy. Each method finds a runtime class, checks it against the seven classes
 * in a fixed if/else chain, and passes its arguments to the matching proxy; a class that matches
 * none throws the exception built by getMissingProxyClassException. The only shared state is the
 * immutable MODEL_CLASSES set, built once when the class loads. The collection insert methods pick
 * the proxy from the first element and hand the rest of the iterator to it, with one cache map
 * shared across the call. newInstance fills an object context before it builds a proxy and clears
 * it afterwards.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation registers this mediator as a Realm module. The class set and every dispatch chain
 * below list the same seven model classes, so adding a model means adding a branch to each chain
 * as well as an entry to MODEL_CLASSES.
 */
@RealmModule
public class MessageRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the model classes this mediator serves. getModelClasses returns this same object on
     * every call. A class listed here but left out of a chain would throw from that chain's final
     * else.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The set is a HashSet, so its iteration order has nothing to do with the order of the add
        // calls below. Code that walks getModelClasses should not rely on MsgLinkInfo coming
        // first.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(7);
        modelClasses.add(com.videogo.model.v3.message.MsgLinkInfo.class);
        modelClasses.add(com.videogo.model.v3.message.MsgSpInfo.class);
        modelClasses.add(com.videogo.model.v3.message.MsgInfo.class);
        modelClasses.add(com.videogo.model.v3.message.AlarmExtensionInfo.class);
        modelClasses.add(com.videogo.model.v3.message.MsgSubTypeInfo.class);
        modelClasses.add(com.videogo.model.v3.message.AlarmTagInfo.class);
        modelClasses.add(com.videogo.model.v3.message.MsgTypeInfo.class);
        // Wrapping the set in an unmodifiable view means any caller that tries to add or remove a
        // class gets an UnsupportedOperationException, and the shared set cannot change.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Copies obj into the realm, or updates the stored copy when update is true. The update flag,
     * the cache and the import flags go to the proxy unchanged. The per-class column info is
     * fetched from the realm's schema and cast to that proxy's own ColumnInfo subtype, so the
     * schema must hold column info built by the same proxy.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object is an instance of a generated proxy that is a subtype of its model
        // class, so its superclass gives the model class. An unmanaged object is already of the
        // model class. For example, a managed MsgInfo resolves to MsgInfo through getSuperclass,
        // and a plain new MsgInfo resolves to MsgInfo directly.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();
        if (clazz.equals(com.videogo.model.v3.message.MsgLinkInfo.class)) {
            // clazz is a Class<?>, so clazz.cast returns an Object. The (E) cast is unchecked,
            // which is why the method suppresses "unchecked".
            return (E) clazz.cast(com_videogo_model_v3_message_MsgLinkInfoRealmProxy.copyOrUpdate(realm, (com_videogo_model_v3_message_MsgLinkInfoRealmProxy.MsgLinkInfoColumnInfo) realm.getSchema().getColumnInfo(com.videogo.model.v3.message.MsgLinkInfo.class), (com.videogo.model.v3.message.MsgLinkInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSpInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_MsgSpInfoRealmProxy.copyOrUpdate(realm, (com_videogo_model_v3_message_MsgSpInfoRealmProxy.MsgSpInfoColumnInfo) realm.getSchema().getColumnInfo(com.videogo.model.v3.message.MsgSpInfo.class), (com.videogo.model.v3.message.MsgSpInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_MsgInfoRealmProxy.copyOrUpdate(realm, (com_videogo_model_v3_message_MsgInfoRealmProxy.MsgInfoColumnInfo) realm.getSchema().getColumnInfo(com.videogo.model.v3.message.MsgInfo.class), (com.videogo.model.v3.message.MsgInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmExtensionInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_AlarmExtensionInfoRealmProxy.copyOrUpdate(realm, (com_videogo_model_v3_message_AlarmExtensionInfoRealmProxy.AlarmExtensionInfoColumnInfo) realm.getSchema().getColumnInfo(com.videogo.model.v3.message.AlarmExtensionInfo.class), (com.videogo.model.v3.message.AlarmExtensionInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSubTypeInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_MsgSubTypeInfoRealmProxy.copyOrUpdate(realm, (com_videogo_model_v3_message_MsgSubTypeInfoRealmProxy.MsgSubTypeInfoColumnInfo) realm.getSchema().getColumnInfo(com.videogo.model.v3.message.MsgSubTypeInfo.class), (com.videogo.model.v3.message.MsgSubTypeInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmTagInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_AlarmTagInfoRealmProxy.copyOrUpdate(realm, (com_videogo_model_v3_message_AlarmTagInfoRealmProxy.AlarmTagInfoColumnInfo) realm.getSchema().getColumnInfo(com.videogo.model.v3.message.AlarmTagInfo.class), (com.videogo.model.v3.message.AlarmTagInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgTypeInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_MsgTypeInfoRealmProxy.copyOrUpdate(realm, (com_videogo_model_v3_message_MsgTypeInfoRealmProxy.MsgTypeInfoColumnInfo) realm.getSchema().getColumnInfo(com.videogo.model.v3.message.MsgTypeInfo.class), (com.videogo.model.v3.message.MsgTypeInfo) obj, update, cache, flags));
        } else {
            // Reached only when the resolved class is none of the seven. A model subclass, or a
            // proxy whose direct superclass is not the model class, also ends up here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds the column layout for one model class from the given schema info. copyOrUpdate later
     * casts the column info it gets for a class to that proxy's ColumnInfo subtype, so each
     * class's column info has to come from the same proxy chosen here.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo) {
        // checkClass, inherited from RealmProxyMediator, runs before any branch is tried.
        checkClass(clazz);
        if (clazz.equals(com.videogo.model.v3.message.MsgLinkInfo.class)) {
            return com_videogo_model_v3_message_MsgLinkInfoRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSpInfo.class)) {
            return com_videogo_model_v3_message_MsgSpInfoRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(com.videogo.model.v3.message.MsgInfo.class)) {
            return com_videogo_model_v3_message_MsgInfoRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmExtensionInfo.class)) {
            return com_videogo_model_v3_message_AlarmExtensionInfoRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSubTypeInfo.class)) {
            return com_videogo_model_v3_message_MsgSubTypeInfoRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmTagInfo.class)) {
            return com_videogo_model_v3_message_AlarmTagInfoRealmProxy.createColumnInfo(osSchemaInfo);
        } else if (clazz.equals(com.videogo.model.v3.message.MsgTypeInfo.class)) {
            return com_videogo_model_v3_message_MsgTypeInfoRealmProxy.createColumnInfo(osSchemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, reaching related objects down to maxDepth.
     * Unlike copyOrUpdate, this method always takes getSuperclass, so realmObject is expected to
     * be a managed proxy instance. A plain unmanaged MsgInfo would resolve to MsgInfo's
     * superclass, match no branch, and throw.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        Class<?> clazz = realmObject.getClass().getSuperclass();
        if (clazz.equals(com.videogo.model.v3.message.MsgLinkInfo.class)) {
            // The 0 is the starting depth of the copy, and maxDepth is the limit the proxy counts
            // toward. The caller's cache map is passed through so the proxy can record copies made
            // during this call.
            return (E) clazz.cast(com_videogo_model_v3_message_MsgLinkInfoRealmProxy.createDetachedCopy((com.videogo.model.v3.message.MsgLinkInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSpInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_MsgSpInfoRealmProxy.createDetachedCopy((com.videogo.model.v3.message.MsgSpInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_MsgInfoRealmProxy.createDetachedCopy((com.videogo.model.v3.message.MsgInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmExtensionInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_AlarmExtensionInfoRealmProxy.createDetachedCopy((com.videogo.model.v3.message.AlarmExtensionInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSubTypeInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_MsgSubTypeInfoRealmProxy.createDetachedCopy((com.videogo.model.v3.message.MsgSubTypeInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmTagInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_AlarmTagInfoRealmProxy.createDetachedCopy((com.videogo.model.v3.message.AlarmTagInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgTypeInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_MsgTypeInfoRealmProxy.createDetachedCopy((com.videogo.model.v3.message.MsgTypeInfo) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates, or updates when update is true, one object of clazz from a JSONObject. clazz is a
     * Class<E> here, so clazz.cast already returns E and no unchecked cast is needed. A
     * JSONException from the proxy goes straight to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // The class is checked before any branch, in the same way as in createColumnInfo.
        checkClass(clazz);
        if (clazz.equals(com.videogo.model.v3.message.MsgLinkInfo.class)) {
            return clazz.cast(com_videogo_model_v3_message_MsgLinkInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSpInfo.class)) {
            return clazz.cast(com_videogo_model_v3_message_MsgSpInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgInfo.class)) {
            return clazz.cast(com_videogo_model_v3_message_MsgInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmExtensionInfo.class)) {
            return clazz.cast(com_videogo_model_v3_message_AlarmExtensionInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSubTypeInfo.class)) {
            return clazz.cast(com_videogo_model_v3_message_MsgSubTypeInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmTagInfo.class)) {
            return clazz.cast(com_videogo_model_v3_message_AlarmTagInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgTypeInfo.class)) {
            return clazz.cast(com_videogo_model_v3_message_MsgTypeInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds one object of clazz by reading from an Android JsonReader. The (E) cast repeats the
     * type that Class<E>.cast already gives, which is why only "cast" is suppressed. An
     * IOException from the reader goes to the caller with no cleanup here.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        checkClass(clazz);
        if (clazz.equals(com.videogo.model.v3.message.MsgLinkInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_MsgLinkInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSpInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_MsgSpInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_MsgInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmExtensionInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_AlarmExtensionInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSubTypeInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_MsgSubTypeInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmTagInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_AlarmTagInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.videogo.model.v3.message.MsgTypeInfo.class)) {
            return (E) clazz.cast(com_videogo_model_v3_message_MsgTypeInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a new HashMap on each call, with one entry per model class whose value is that
     * proxy's expected object schema. The keys are the same seven classes as MODEL_CLASSES, so the
     * two must be kept in step by hand.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity hint of 7 matches the number of puts below. It affects only sizing, not
        // which entries the map holds.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(7);
        map.put(com.videogo.model.v3.message.MsgLinkInfo.class, com_videogo_model_v3_message_MsgLinkInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.videogo.model.v3.message.MsgSpInfo.class, com_videogo_model_v3_message_MsgSpInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.videogo.model.v3.message.MsgInfo.class, com_videogo_model_v3_message_MsgInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.videogo.model.v3.message.AlarmExtensionInfo.class, com_videogo_model_v3_message_AlarmExtensionInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.videogo.model.v3.message.MsgSubTypeInfo.class, com_videogo_model_v3_message_MsgSubTypeInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.videogo.model.v3.message.AlarmTagInfo.class, com_videogo_model_v3_message_AlarmTagInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.videogo.model.v3.message.MsgTypeInfo.class, com_videogo_model_v3_message_MsgTypeInfoRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    /**
     * Returns the shared unmodifiable set rather than a copy, so callers get the same instance
     * each time.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Maps each model class to a hard-coded name that currently equals its simple class name. For
     * example, MsgTypeInfo.class gives "MsgTypeInfo". If a model class is renamed and its string
     * here is not updated, the returned name stays at the old value.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);
        if (clazz.equals(com.videogo.model.v3.message.MsgLinkInfo.class)) {
            return "MsgLinkInfo";
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSpInfo.class)) {
            return "MsgSpInfo";
        } else if (clazz.equals(com.videogo.model.v3.message.MsgInfo.class)) {
            return "MsgInfo";
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmExtensionInfo.class)) {
            return "AlarmExtensionInfo";
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSubTypeInfo.class)) {
            return "MsgSubTypeInfo";
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmTagInfo.class)) {
            return "AlarmTagInfo";
        } else if (clazz.equals(com.videogo.model.v3.message.MsgTypeInfo.class)) {
            return "MsgTypeInfo";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object without returning it, after resolving proxy or plain class the same way
     * as copyOrUpdate. The caller's cache map of objects to Long values is handed to the proxy
     * unchanged, so several calls can share one map.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.videogo.model.v3.message.MsgLinkInfo.class)) {
            com_videogo_model_v3_message_MsgLinkInfoRealmProxy.insert(realm, (com.videogo.model.v3.message.MsgLinkInfo) object, cache);
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSpInfo.class)) {
            com_videogo_model_v3_message_MsgSpInfoRealmProxy.insert(realm, (com.videogo.model.v3.message.MsgSpInfo) object, cache);
        } else if (clazz.equals(com.videogo.model.v3.message.MsgInfo.class)) {
            com_videogo_model_v3_message_MsgInfoRealmProxy.insert(realm, (com.videogo.model.v3.message.MsgInfo) object, cache);
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmExtensionInfo.class)) {
            com_videogo_model_v3_message_AlarmExtensionInfoRealmProxy.insert(realm, (com.videogo.model.v3.message.AlarmExtensionInfo) object, cache);
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSubTypeInfo.class)) {
            com_videogo_model_v3_message_MsgSubTypeInfoRealmProxy.insert(realm, (com.videogo.model.v3.message.MsgSubTypeInfo) object, cache);
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmTagInfo.class)) {
            com_videogo_model_v3_message_AlarmTagInfoRealmProxy.insert(realm, (com.videogo.model.v3.message.AlarmTagInfo) object, cache);
        } else if (clazz.equals(com.videogo.model.v3.message.MsgTypeInfo.class)) {
            com_videogo_model_v3_message_MsgTypeInfoRealmProxy.insert(realm, (com.videogo.model.v3.message.MsgTypeInfo) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts every object in the collection. For an empty collection the iterator has no first
     * element, so nothing is inserted and no exception is thrown. The class of the first element
     * alone picks the proxy used for the whole collection.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // One cache map is created per call, sized to the collection, and shared by every element
        // of this call only. It does not outlive the call.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  For performance reasons, decide the Mediator upfront. This prevents expensive instance of checks
            //  and castings in each iteration in the loop.
            object = iterator.next();
            // Only the first element's class is resolved. The remaining elements are never checked
            // here, so the collection is expected to hold a single model class.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // The first element is inserted on its own through the single-object proxy method.
            // That also moves the iterator past it before the remaining elements are handed over.
            if (clazz.equals(com.videogo.model.v3.message.MsgLinkInfo.class)) {
                com_videogo_model_v3_message_MsgLinkInfoRealmProxy.insert(realm, (com.videogo.model.v3.message.MsgLinkInfo) object, cache);
            } else if (clazz.equals(com.videogo.model.v3.message.MsgSpInfo.class)) {
                com_videogo_model_v3_message_MsgSpInfoRealmProxy.insert(realm, (com.videogo.model.v3.message.MsgSpInfo) object, cache);
            } else if (clazz.equals(com.videogo.model.v3.message.MsgInfo.class)) {
                com_videogo_model_v3_message_MsgInfoRealmProxy.insert(realm, (com.videogo.model.v3.message.MsgInfo) object, cache);
            } else if (clazz.equals(com.videogo.model.v3.message.AlarmExtensionInfo.class)) {
                com_videogo_model_v3_message_AlarmExtensionInfoRealmProxy.insert(realm, (com.videogo.model.v3.message.AlarmExtensionInfo) object, cache);
            } else if (clazz.equals(com.videogo.model.v3.message.MsgSubTypeInfo.class)) {
                com_videogo_model_v3_message_MsgSubTypeInfoRealmProxy.insert(realm, (com.videogo.model.v3.message.MsgSubTypeInfo) object, cache);
            } else if (clazz.equals(com.videogo.model.v3.message.AlarmTagInfo.class)) {
                com_videogo_model_v3_message_AlarmTagInfoRealmProxy.insert(realm, (com.videogo.model.v3.message.AlarmTagInfo) object, cache);
            } else if (clazz.equals(com.videogo.model.v3.message.MsgTypeInfo.class)) {
                com_videogo_model_v3_message_MsgTypeInfoRealmProxy.insert(realm, (com.videogo.model.v3.message.MsgTypeInfo) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // For a list of three MsgInfo objects, the first was inserted above and the iterator
            // now points at the second, so the MsgInfo proxy receives an iterator over the second
            // and third with the same cache. With a one-element list this block is skipped.
            if (iterator.hasNext()) {
                if (clazz.equals(com.videogo.model.v3.message.MsgLinkInfo.class)) {
                    com_videogo_model_v3_message_MsgLinkInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.model.v3.message.MsgSpInfo.class)) {
                    com_videogo_model_v3_message_MsgSpInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.model.v3.message.MsgInfo.class)) {
                    com_videogo_model_v3_message_MsgInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.model.v3.message.AlarmExtensionInfo.class)) {
                    com_videogo_model_v3_message_AlarmExtensionInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.model.v3.message.MsgSubTypeInfo.class)) {
                    com_videogo_model_v3_message_MsgSubTypeInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.model.v3.message.AlarmTagInfo.class)) {
                    com_videogo_model_v3_message_AlarmTagInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.model.v3.message.MsgTypeInfo.class)) {
                    com_videogo_model_v3_message_MsgTypeInfoRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Inserts obj, or updates its stored copy, using the same class resolution as insert. The
     * caller's cache map is passed to the proxy unchanged.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(com.videogo.model.v3.message.MsgLinkInfo.class)) {
            com_videogo_model_v3_message_MsgLinkInfoRealmProxy.insertOrUpdate(realm, (com.videogo.model.v3.message.MsgLinkInfo) obj, cache);
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSpInfo.class)) {
            com_videogo_model_v3_message_MsgSpInfoRealmProxy.insertOrUpdate(realm, (com.videogo.model.v3.message.MsgSpInfo) obj, cache);
        } else if (clazz.equals(com.videogo.model.v3.message.MsgInfo.class)) {
            com_videogo_model_v3_message_MsgInfoRealmProxy.insertOrUpdate(realm, (com.videogo.model.v3.message.MsgInfo) obj, cache);
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmExtensionInfo.class)) {
            com_videogo_model_v3_message_AlarmExtensionInfoRealmProxy.insertOrUpdate(realm, (com.videogo.model.v3.message.AlarmExtensionInfo) obj, cache);
        } else if (clazz.equals(com.videogo.model.v3.message.MsgSubTypeInfo.class)) {
            com_videogo_model_v3_message_MsgSubTypeInfoRealmProxy.insertOrUpdate(realm, (com.videogo.model.v3.message.MsgSubTypeInfo) obj, cache);
        } else if (clazz.equals(com.videogo.model.v3.message.AlarmTagInfo.class)) {
            com_videogo_model_v3_message_AlarmTagInfoRealmProxy.insertOrUpdate(realm, (com.videogo.model.v3.message.AlarmTagInfo) obj, cache);
        } else if (clazz.equals(com.videogo.model.v3.message.MsgTypeInfo.class)) {
            com_videogo_model_v3_message_MsgTypeInfoRealmProxy.insertOrUpdate(realm, (com.videogo.model.v3.message.MsgTypeInfo) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Applies insert-or-update to each object in the collection, with the same structure as the
     * collection insert. An empty collection does nothing, and the first element's class picks the
     * proxy for every element.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // A fresh cache map sized to the collection is shared by every element of this call only.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  For performance reasons, decide the Mediator upfront. This prevents expensive instance of checks
            //  and castings in each iteration in the loop.
            object = iterator.next();
            // Only the first element's class is resolved, so a collection mixing model classes
            // hands later elements of another class to the first element's proxy.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(com.videogo.model.v3.message.MsgLinkInfo.class)) {
                com_videogo_model_v3_message_MsgLinkInfoRealmProxy.insertOrUpdate(realm, (com.videogo.model.v3.message.MsgLinkInfo) object, cache);
            } else if (clazz.equals(com.videogo.model.v3.message.MsgSpInfo.class)) {
                com_videogo_model_v3_message_MsgSpInfoRealmProxy.insertOrUpdate(realm, (com.videogo.model.v3.message.MsgSpInfo) object, cache);
            } else if (clazz.equals(com.videogo.model.v3.message.MsgInfo.class)) {
                com_videogo_model_v3_message_MsgInfoRealmProxy.insertOrUpdate(realm, (com.videogo.model.v3.message.MsgInfo) object, cache);
            } else if (clazz.equals(com.videogo.model.v3.message.AlarmExtensionInfo.class)) {
                com_videogo_model_v3_message_AlarmExtensionInfoRealmProxy.insertOrUpdate(realm, (com.videogo.model.v3.message.AlarmExtensionInfo) object, cache);
            } else if (clazz.equals(com.videogo.model.v3.message.MsgSubTypeInfo.class)) {
                com_videogo_model_v3_message_MsgSubTypeInfoRealmProxy.insertOrUpdate(realm, (com.videogo.model.v3.message.MsgSubTypeInfo) object, cache);
            } else if (clazz.equals(com.videogo.model.v3.message.AlarmTagInfo.class)) {
                com_videogo_model_v3_message_AlarmTagInfoRealmProxy.insertOrUpdate(realm, (com.videogo.model.v3.message.AlarmTagInfo) object, cache);
            } else if (clazz.equals(com.videogo.model.v3.message.MsgTypeInfo.class)) {
                com_videogo_model_v3_message_MsgTypeInfoRealmProxy.insertOrUpdate(realm, (com.videogo.model.v3.message.MsgTypeInfo) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator has already moved past the first element, so the proxy's iterator
            // overload receives only the remaining elements, together with the same cache.
            if (iterator.hasNext()) {
                if (clazz.equals(com.videogo.model.v3.message.MsgLinkInfo.class)) {
                    com_videogo_model_v3_message_MsgLinkInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.model.v3.message.MsgSpInfo.class)) {
                    com_videogo_model_v3_message_MsgSpInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.model.v3.message.MsgInfo.class)) {
                    com_videogo_model_v3_message_MsgInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.model.v3.message.AlarmExtensionInfo.class)) {
                    com_videogo_model_v3_message_AlarmExtensionInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.model.v3.message.MsgSubTypeInfo.class)) {
                    com_videogo_model_v3_message_MsgSubTypeInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.model.v3.message.AlarmTagInfo.class)) {
                    com_videogo_model_v3_message_AlarmTagInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.model.v3.message.MsgTypeInfo.class)) {
                    com_videogo_model_v3_message_MsgTypeInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds a managed proxy instance bound to a row. The proxy constructors take no arguments, so
     * the realm, row, column info, default-value flag and excluded fields reach the new object
     * only through the object context. That is why the context is set before construction and
     * cleared after it.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object comes from BaseRealm.objectContext, and this method resets it on
        // every call.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm is declared as Object and cast to BaseRealm here, so any other type throws
            // ClassCastException. Because the cast sits inside the try, the finally block still
            // clears the context when it fails.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class is checked after the context is filled. If the check throws, the finally
            // block still clears what was just set.
            checkClass(clazz);
            if (clazz.equals(com.videogo.model.v3.message.MsgLinkInfo.class)) {
                // The new proxy's class is a subtype of MsgLinkInfo, so clazz.cast succeeds. The
                // same holds for each branch below.
                return (E) clazz.cast(new com_videogo_model_v3_message_MsgLinkInfoRealmProxy());
            } else if (clazz.equals(com.videogo.model.v3.message.MsgSpInfo.class)) {
                return (E) clazz.cast(new com_videogo_model_v3_message_MsgSpInfoRealmProxy());
            } else if (clazz.equals(com.videogo.model.v3.message.MsgInfo.class)) {
                return (E) clazz.cast(new com_videogo_model_v3_message_MsgInfoRealmProxy());
            } else if (clazz.equals(com.videogo.model.v3.message.AlarmExtensionInfo.class)) {
                return (E) clazz.cast(new com_videogo_model_v3_message_AlarmExtensionInfoRealmProxy());
            } else if (clazz.equals(com.videogo.model.v3.message.MsgSubTypeInfo.class)) {
                return (E) clazz.cast(new com_videogo_model_v3_message_MsgSubTypeInfoRealmProxy());
            } else if (clazz.equals(com.videogo.model.v3.message.AlarmTagInfo.class)) {
                return (E) clazz.cast(new com_videogo_model_v3_message_AlarmTagInfoRealmProxy());
            } else if (clazz.equals(com.videogo.model.v3.message.MsgTypeInfo.class)) {
                return (E) clazz.cast(new com_videogo_model_v3_message_MsgTypeInfoRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every return and every throw, so the row and realm set above never stay in
            // the context for the next newInstance call.
            objectContext.clear();
        }
    }

    /**
     * Always returns true. The method has no inputs, and no code in this class depends on the
     * value.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
