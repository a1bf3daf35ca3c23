/*
 * Empty Parceler-annotated type; its wrapper parcels only an identity key.
 */
package com.videogo.alarm;

import org.parceler.Parcel;

@Parcel
public class DoorBellPushAlarm {
}
