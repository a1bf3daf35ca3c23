package com.videogo.model.v3.detector;

public class DetectorDeviceRelation {
}
