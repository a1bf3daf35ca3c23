package com.videogo.local.download;

public interface MyDownloadListener {
}
