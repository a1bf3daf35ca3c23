package com.videogo.camera;

public class CameraInfo {
}
