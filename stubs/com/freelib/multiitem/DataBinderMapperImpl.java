/*
 * Stand-in for the generated data-binding mapper of the MultiItem library (com.freelib.multiitem,
 * a JitPack library the registry does not serve). None of its layouts is used here, so, like the
 * adapters library's mapper, it maps nothing and knows only the BR id _all.
 */
package com.freelib.multiitem;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
