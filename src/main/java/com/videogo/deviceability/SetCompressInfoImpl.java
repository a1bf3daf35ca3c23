package com.videogo.deviceability;

public class SetCompressInfoImpl {
}
