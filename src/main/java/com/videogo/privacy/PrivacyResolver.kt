/*
 * Declares replacements, through AsmMethodReplace, for ContentResolver's delete, insert, both
 * query forms, registerContentObserver and update. Each takes the resolver as an extra first
 * argument. It calls PrivacyMethod.checkAgreePrivacy with a label made of the operation name and
 * the URI, and forwards to the real call only when the check passes. A refused check returns a
 * fixed value instead of touching the provider. A null resolver makes each forwarded call yield
 * null or do nothing.
 */
package com.videogo.privacy

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import com.branofen.asm_annotation.AsmMethodReplace
import com.videogo.util.GlobalVariable

/**
 * 备注：对ContentResolver 中常用方法进行隐私同意检查拦截：
 *   delete
 *   insert
 *   query
 *   registerContentObserver
 *   update
 * oriAccess = 182 即 INVOKEVIRTUAL 调用
 */
@Keep
object PrivacyResolver {

    /**
     * ContentResolver.delete替换方法
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    @AsmMethodReplace(oriAccess = 182, oriClass = ContentResolver::class)
    fun delete(
        contentResolver: ContentResolver?,
        uri: Uri,
        where: String?,
        selectionArgs: Array<String>?
    ): Int? {
        // A refused delete reports -1 rows rather than null, so callers see a negative count; a
        // null resolver still yields null.
        if (!PrivacyMethod.checkAgreePrivacy("ContentResolver-delete-$uri")) {
            return -1
        }
        return contentResolver?.delete(uri, where, selectionArgs)
    }


    /**
     * ContentResolver.insert替换方法
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    @AsmMethodReplace(
            oriAccess = 182,
            oriClass = ContentResolver::class
    )
    fun insert(contentResolver: ContentResolver?, uri: Uri, values: ContentValues?): Uri? {
        // A refusal yields a null Uri, which callers cannot tell apart from the result of a null
        // resolver.
        if (!PrivacyMethod.checkAgreePrivacy("ContentResolver-insert-$uri")) {
            return null
        }
        return contentResolver?.insert(uri, values)
    }


    /**
     * ContentResolver.query替换方法
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    @AsmMethodReplace(oriAccess = 182, oriClass = ContentResolver::class)
    fun query(contentResolver: ContentResolver?, uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        // A refused query returns no Cursor at all, so callers must null-check it before reading
        // rows.
        if (!PrivacyMethod.checkAgreePrivacy("ContentResolver-query-$uri")) {
            return null
        }
        return contentResolver?.query(uri, projection, selection, selectionArgs, sortOrder)
    }

    /**
     * ContentResolver.registerContentObserver替换方法
     */
    @JvmStatic
    @AsmMethodReplace(
            oriAccess = 182,
            oriClass = ContentResolver::class
    )
    fun registerContentObserver(contentResolver: ContentResolver?, uri: Uri, notifyForDescendants: Boolean, observer: ContentObserver) {
        // Unlike the other methods, registration still goes ahead without consent when
        // GlobalVariable.NO_PRIVACY is true; it is skipped only when the check fails and that flag
        // is false.
        if (!PrivacyMethod.checkAgreePrivacy("ContentResolver-registerContentObserver-$uri") && !GlobalVariable.NO_PRIVACY.get()) {
            return
        }
        contentResolver?.registerContentObserver(uri, notifyForDescendants, observer)
    }

    /**
     * ContentResolver.update替换方法
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    @AsmMethodReplace(oriAccess = 182, oriClass = ContentResolver::class)
    fun update(contentResolver: ContentResolver?, uri: Uri, values: ContentValues?, where: String?, selectionArgs: Array<String>?): Int? {
        // A refusal yields null here, while delete yields -1 for the same case.
        if (!PrivacyMethod.checkAgreePrivacy("ContentResolver-update-$uri")) {
            return null
        }
        return contentResolver?.update(uri, values, where, selectionArgs)
    }


    /**
     * ContentResolver.query替换方法
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.O)
    @AsmMethodReplace(oriAccess = 182, oriClass = ContentResolver::class)
    fun query(contentResolver: ContentResolver?, uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor? {
        // This Bundle-based overload needs API 26 and passes the same label to the check as the
        // six-argument query.
        if (!PrivacyMethod.checkAgreePrivacy("ContentResolver-query-$uri")) {
            return null
        }
        return contentResolver?.query(uri, projection, queryArgs, cancellationSignal)
    }

}
