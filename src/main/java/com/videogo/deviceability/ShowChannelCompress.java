package com.videogo.deviceability;

public class ShowChannelCompress {
}
