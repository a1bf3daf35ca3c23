/*
 * Empty class with nothing to read or set.
 */
package com.videogo.model.v3.airdetector;

public class AirDetectionDisplayInfo {
}
