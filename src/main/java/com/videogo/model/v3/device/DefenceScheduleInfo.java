/*
 * Empty @Parcel class with no fields, so its parcel form is only an identity key.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class DefenceScheduleInfo {
}
