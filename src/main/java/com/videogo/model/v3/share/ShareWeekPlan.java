/*
 * Parceler-parcelled class with no fields; its parcel form holds only an identity number.
 */
package com.videogo.model.v3.share;

import org.parceler.Parcel;

@Parcel
public class ShareWeekPlan {
}
