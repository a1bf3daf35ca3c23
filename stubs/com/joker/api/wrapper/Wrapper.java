/*
 * Stand-in for Permissions4M (com.joker.api, a JitPack library the registry does not serve).
 * One permission request being set up for an Activity or Fragment.
 */
package com.joker.api.wrapper;

public interface Wrapper extends ListenerWrapper, AnnotationWrapper {
    Wrapper requestPermissions(String... permissions);

    Wrapper requestCodes(int... requestCodes);

    Wrapper requestListener(PermissionRequestListener listener);

    Wrapper requestPage(PermissionPageListener listener);

    Wrapper requestPageType(int pageType);

    Wrapper requestNonShowRationale(boolean nonShowRationale);

    Wrapper requestUnderM(boolean requestUnderM);

    /** Marks the request as the one made after the rationale was shown: it asks without a rationale. */
    Wrapper requestOnRationale();

    void request();
}
