package com.videogo.deviceability;

public class GetVideoAbilityImpl {
}
