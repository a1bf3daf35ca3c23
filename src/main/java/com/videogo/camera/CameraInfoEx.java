package com.videogo.camera;

public class CameraInfoEx {
}
