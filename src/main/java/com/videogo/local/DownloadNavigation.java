package com.videogo.local;

public class DownloadNavigation {
}
