/*
 * Adapter base for IPlayVideoPlugin that stores the host BasePlayerActivity and an enable flag.
 * Every other method is an empty body or returns a null view, so subclasses override only the
 * slots and events they need.
 */
package com.videogo.baseplay.plugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.videogo.baseplay.BasePlayerActivity;

/**
 * 插件
 */
public abstract class PlayVideoPlugin implements IPlayVideoPlugin {

    /**
     * Starts false and changes only through setPluginOn.
     */
    public boolean pluginOn = false;
    /**
     * Set once by the constructor; public, so subclasses and outside code can read it directly.
     */
    public BasePlayerActivity activity;

    public PlayVideoPlugin(BasePlayerActivity activity) {
        this.activity = activity;
    }

    public BasePlayerActivity getActivity() {
        return activity;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart(){

    }

    @Override
    public void onDestroy() {
    }

    /**
     * Each create and get view method here returns null until a subclass overrides it.
     */
    @Override
    public View createPlayView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View getPlayView() {
        return null;
    }

    @Override
    public View createLandscapeView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View getLandscapeView() {
        return null;
    }

    @Override
    public View createControlView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View getControlView() {
        return null;
    }

    @Override
    public View createBusView(LayoutInflater inflater, ViewGroup container, String tag) {
        return null;
    }

    @Override
    public View getBusView() {
        return null;
    }

    @Override
    public View createOtherView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View getOtherView() {
        return null;
    }

    @Override
    public View createCloudAdView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View getCloudAdView() {
        return null;
    }

    @Override
    public void setPluginOn(boolean on) {
        this.pluginOn = on;
    }

    @Override
    public boolean getPluginOn() {
        return pluginOn;
    }

    @Override
    public void setVideoPadding(int left, int top) {

    }

    @Override
    public void onDrapDown() {

    }

    @Override
    public void onDrapUp() {

    }

    @Override
    public void videoViewOutScreen(boolean out) {

    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * The parameters are named left and top here but are bound by position to the interface's
     * width and height.
     */
    @Override
    public void updateVideoLayout(int left, int top, int[] offset) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Returns true unless overridden; by the interface's contract, the result says whether the
     * back key is intercepted.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void hasFullScreen(boolean full) {

    }
}
