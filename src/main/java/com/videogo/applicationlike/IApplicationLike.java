package com.videogo.applicationlike;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Class: 模块生命周期定义<br>
 * Description: 按级别依次执行<br>
 */
public interface IApplicationLike {
	/* 拥有程序唯一实例的like类放在container中,所有方法都由container的like类转发 */
	public static ApplicationLikeList container = new ApplicationLikeList();
	
	/**
	 * The container sorts ascending by level, so base libs run before libs, then business modules,
	 * then the app.
	 */
	public static final int LEVEL_BASE_LIB = 0;
	public static final int LEVEL_LIB = 1;
	public static final int LEVEL_BIZ = 2;
	public static final int LEVEL_APP = 3;
	
	/**
	 * Has no members. It marks getLevel's result as one of the LEVEL_ constants.
	 */
	public static @interface Level {
		
	}
	
	/**
	 * Order key for the container: lower values run first, and equal values run in add order.
	 */
	@Level int getLevel();
	
	/**
	 * Called when the application attaches its base context.
	 *
	 * @param base The application context. 上下文
	 */
	public void attachBaseContext(Context base);
	
	 /**
     * Called to initialize the module.
     */
	public void onApplicationInit();
	/**
     * Called when the device configuration changes.
     *
     * @param newConfig The new device configuration.
     */
    public void onConfigurationChanged(Configuration newConfig);

    /**
     * Called when system permissions have been granted.
     */
    public void onPermissionsGranted();
	
    /**
     * Called when the application is starting.
     */
    public void onCreate();

    /**
     * Called when the application is stopping.
     */
    public void onTerminate();

    /**
     * Called when the device is running low on memory.
     */
    public void onLowMemory();

    /**
     * Called when the system asks to trim memory.
     *
     * @param level The trim level.
     */
    public void onTrimMemory(int level);


}
