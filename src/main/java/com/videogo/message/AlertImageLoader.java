package com.videogo.message;

public class AlertImageLoader {
}
