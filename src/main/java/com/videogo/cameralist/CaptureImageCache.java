package com.videogo.cameralist;

public class CaptureImageCache {
}
