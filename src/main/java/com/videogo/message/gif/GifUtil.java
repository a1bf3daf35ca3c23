package com.videogo.message.gif;

public class GifUtil {
}
