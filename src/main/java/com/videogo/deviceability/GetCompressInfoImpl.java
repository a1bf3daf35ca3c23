package com.videogo.deviceability;

public class GetCompressInfoImpl {
}
