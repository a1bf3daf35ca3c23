/*
 * List item type adding no fields or methods to HomePageViewModel.
 */
package com.videogo.home.vewModel;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;

public class NvrDeviceListSmallBottomCardVM extends HomePageViewModel {
}
