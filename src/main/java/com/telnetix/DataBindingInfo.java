package com.telnetix;

import androidx.databinding.BindingBuildInfo;

/**
 * CAUTION: Machine generated file. DO NOT EDIT.
 *
 */
@BindingBuildInfo
public class DataBindingInfo {
}
