package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.file.FileResp;
import com.videogo.http.core.adapter.call.OblatixCall;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * className: FileApi
 * description: 文件上传API接口类
 */
public interface FileApi {
    /**
     * 文件上传(同步)
     * @param bizCode   业务码
     * @param paramJson 业务参数
     */
    @Multipart
    @POST("v3/file/upload")
    OblatixCall<FileResp> uploadFile(@Part("file\"; filename=\"file\" ") RequestBody file,
                                   @Part("bizCode") RequestBody bizCode,
                                   @Part("paramJson") RequestBody paramJson);

}
