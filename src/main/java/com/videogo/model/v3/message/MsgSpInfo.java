/*
 * Realm-persisted class with no fields or methods; rows carry no data.
 */
package com.videogo.model.v3.message;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class MsgSpInfo implements RealmModel {
}
