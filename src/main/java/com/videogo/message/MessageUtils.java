package com.videogo.message;

public class MessageUtils {
}
