package com.videogo.local.download;

public interface ICloudDownloader {
}
