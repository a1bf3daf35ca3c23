/*
 * Binds a CommonLoadFailVm to a load-failure screen made of an icon, a title, a description and
 * two buttons. Setting the vm, or a change that the vm reports for one of its properties, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock, reads only the vm properties whose bits are set, and pushes them to the views. Clicks
 * reach _internalCallbackOnClick through two OnClickListener callbacks, with ids 1 and 2, and are
 * forwarded to the vm's action listener.
 */
package com.videogo.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.user.BR;

/**
 * Dirty bits: 0x1 is the vm itself, 0x2 is showIcn, 0x4 is title, 0x8 is desc, 0x10 is actionDesc,
 * 0x20 is subActionDesc, and 0x40 is a full invalidation.
 */
public class FragmentCommonLoadFailBindingImpl extends FragmentCommonLoadFailBinding implements com.videogo.user.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public FragmentCommonLoadFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots follow the casts below: 0 is the root, 1 is the icon, 2 is the title, 3 is
        // the description, 4 is the action button and 5 is the sub-action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentCommonLoadFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which matches the single registration slot
        // 0 used in setVm and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.actionBtn.setTag(null);
        this.loadFailIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.subActionBtn.setTag(null);
        // Ties this binding to the root view, so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.videogo.user.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.videogo.user.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every view mask in executeBindings includes 0x40,
                // so this one bit is enough to refresh everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted. Any other id returns false and leaves the state unchanged.
        if (BR.vm == variableId) {
            setVm((com.videogo.user.commonloadfail.CommonLoadFailVm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.videogo.user.commonloadfail.CommonLoadFailVm Vm) {
        // Moves observation to the new vm, so that its property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is part of every vm-dependent mask (0x45, 0x43, 0x49, 0x51 and 0x61), so a
            // new vm rereads every property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        // This schedules executeBindings instead of running it here.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered. Other ids return false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onVmFieldChanged((com.videogo.user.commonloadfail.CommonLoadFailVm) object, fieldId);
        }
        return false;
    }
    public final boolean onVmFieldChanged(com.videogo.user.commonloadfail.CommonLoadFailVm vm, int fieldId) {
        // BR._all maps to the vm bit 0x1, which causes every property to be reread. Each named
        // property sets only its own bit. An unknown field id returns false, so no rebind is
        // requested for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.showIcn) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.desc) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.actionDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.subActionDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen together under the lock. A change that arrives during the
            // pass sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmActionDesc = null;
        int vmShowIcnJavaLangObjectNullViewGONEViewVISIBLE = 0;
        java.lang.String vmTitle = null;
        java.lang.String vmDesc = null;
        com.videogo.user.commonloadfail.CommonLoadFailVm vm = mVm;
        boolean vmShowIcn = false;
        java.lang.String vmSubActionDesc = null;
        int vmTitleJavaLangObjectNullViewGONEViewVISIBLE = 0;
        boolean vmTitleJavaLangObjectNull = false;

        // 0x7f covers all seven bits, so any pending change needs at least one read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x45 is 0x40, 0x4 and 0x1 together. For example, if only desc changed, dirtyFlags is
            // 0x8, 0x8 & 0x45 is 0, and the title is neither read nor set.
            if ((dirtyFlags & 0x45L) != 0) {
                    // A null vm leaves vmTitle null. TextUtils.isEmpty treats null and "" alike,
                    // so in both cases the title view is set to GONE.
                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }


                    // read TextUtils.isEmpty(vm.title)
                    vmTitleJavaLangObjectNull = android.text.TextUtils.isEmpty(vmTitle);
                if((dirtyFlags& 0x45L) != 0) {
                    if(vmTitleJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read TextUtils.isEmpty(vm.title) ? View.GONE : View.VISIBLE
                    vmTitleJavaLangObjectNullViewGONEViewVISIBLE = ((vmTitleJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x43 is 0x40, 0x2 and 0x1 together. With a null vm, vmShowIcn stays false, so the
            // icon is hidden.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (vm != null) {
                        // read vm.showIcn
                        vmShowIcn = vm.isShowIcn();
                    }
                if((dirtyFlags & 0x43L) != 0) {
                    if(vmShowIcn) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read vm.showIcn ? View.VISIBLE : View.GONE
                    vmShowIcnJavaLangObjectNullViewGONEViewVISIBLE = ((vmShowIcn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // The desc (0x49), actionDesc (0x51) and subActionDesc (0x61) masks each combine
                // 0x40, the vm bit and the property's own bit. With a null vm, the matching text
                // is set to null.
                if ((dirtyFlags & 0x49L) != 0) {

                        if (vm != null) {
                            // read vm.desc
                            vmDesc = vm.getDesc();
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {

                        if (vm != null) {
                            // read vm.actionDesc
                            vmActionDesc = vm.getActionDesc();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {

                        if (vm != null) {
                            // read vm.subActionDesc
                            vmSubActionDesc = vm.getSubActionDesc();
                        }
                }
        }
        // The listeners are attached only on a full invalidation. They read mVm when clicked, so
        // swapping the vm does not require attaching them again.
        if ((dirtyFlags & 0x40L) != 0) {

            this.actionBtn.setOnClickListener(mCallback1);
            this.subActionBtn.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionBtn, vmActionDesc);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.loadFailIv.setVisibility(vmShowIcnJavaLangObjectNullViewGONEViewVISIBLE);
        }
        // The title's text and its visibility use the same mask, so they are always updated
        // together.
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmTitle);
            this.mboundView2.setVisibility(vmTitleJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmDesc);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subActionBtn, vmSubActionDesc);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from mCallback1 on actionBtn, and id 2 comes from mCallback2 on
        // subActionBtn. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // Vm != null
                boolean VmJavaLangObjectNull = false;
                // Vm
                com.videogo.user.commonloadfail.CommonLoadFailVm Vm = mVm;
                // Vm.onAction(v) != null
                boolean VmOnActionVJavaLangObjectNull = false;
                // Vm.onAction(v)
                com.videogo.user.commonloadfail.CommonLoadFailVm.OnActionListener VmOnActionV = null;



                // mVm is read at click time. A null vm, or a null listener, turns the click into a
                // no-op.
                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {


                    VmOnActionV = Vm.getOnActionListener();

                    VmOnActionVJavaLangObjectNull = (VmOnActionV) != (null);
                    if (VmOnActionVJavaLangObjectNull) {




                        VmOnActionV.onAction(callbackArg_0);
                    }
                }
                break;
            }
            case 2: {
                // Vm != null
                boolean VmJavaLangObjectNull = false;
                // Vm
                com.videogo.user.commonloadfail.CommonLoadFailVm Vm = mVm;
                // Vm.onSubAction(v) != null
                boolean VmOnSubActionVJavaLangObjectNull = false;
                // Vm.onSubAction(v)
                com.videogo.user.commonloadfail.CommonLoadFailVm.OnActionListener VmOnSubActionV = null;



                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {


                    // The sub-action path fetches the same getOnActionListener object as case 1,
                    // but calls onSubAction on it.
                    VmOnSubActionV = Vm.getOnActionListener();

                    VmOnSubActionVJavaLangObjectNull = (VmOnSubActionV) != (null);
                    if (VmOnSubActionVJavaLangObjectNull) {




                        VmOnSubActionV.onSubAction(callbackArg_0);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
