/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.videogo.model.v3.doorlock;

public class HomeOpenDoorRecord {
}
