package com.videogo.message;

public class MessageCtrl {
}
