/*
 * An empty class declared as a Realm model through @RealmClass and RealmModel; it holds no fields.
 */
package com.videogo.model.v3.cloud;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class CloudActivityInfo implements RealmModel {
}
