package com.videogo.applink

/**
 * The kinds of page an app link can open; each returns whether it opened one.
 */
interface IAppLink {
    fun classPageLink(): Boolean

    fun rnPageLink(): Boolean

    fun h5PageLink(): Boolean

    fun routerPageLink(): Boolean

    /**
     * Opened when none of the others could open the link.
     */
    fun defaultPageLink()
}
