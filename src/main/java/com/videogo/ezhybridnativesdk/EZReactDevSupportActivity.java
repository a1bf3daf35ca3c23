package com.videogo.ezhybridnativesdk;

/**
 * The debug host the bundle list opens: a React Native page started from its intent extras
 * ("entry"), like any other page.
 */
public class EZReactDevSupportActivity extends EZReactActivity {
}
