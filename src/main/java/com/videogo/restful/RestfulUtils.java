/*
 * Sends form-encoded or multipart POST requests over OkHttp and hands the response text to
 * PaserProxy together with a BaseResponse that selects the parser. Callers get the shared instance
 * through getInstance, which creates it lazily, and then call post or postData. post turns a
 * BaseInfo into parameters by reflection, while postData takes name-value pairs. The BaseResponse
 * class is looked up in static class tables to decide whether the allow-all-HTTPS client flag is
 * set and, in postData, whether the fixed server address is used. Most transport and runtime
 * failures become VideoGoNetSDKException with the network error code; a few are only logged and
 * yield null.
 */
package com.videogo.restful;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.client.OblatixHttpClient;
import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseResponse;
import com.videogo.restful.model.accountmgr.DeleteUserTerminalResp;
import com.videogo.restful.model.accountmgr.GetAreaListResp;
import com.videogo.restful.model.accountmgr.LogoutResp;
import com.videogo.restful.model.accountmgr.SaveAreaResp;
import com.videogo.restful.model.accountmgr.VerifySmsCodeResp;
import com.videogo.restful.model.other.CheckVersionResp;
import com.videogo.restful.model.other.DataReportResp;
import com.videogo.restful.model.other.GetSmsCodeForBindResp;
import com.videogo.restful.model.social.AddSquareLikeResp;
import com.videogo.restful.model.social.AddViewdCountResp;
import com.videogo.restful.model.social.GetCameraSquareInfoResp;
import com.videogo.restful.model.social.GetSquareCommentWithPicResp;
import com.videogo.restful.model.social.OAuthBindResp;
import com.videogo.restful.model.square.GetSquareChannelListResp;
import com.videogo.restful.model.square.GetSquareChannelMapPointVideoResp;
import com.videogo.restful.model.square.GetSquareChannelVideoListResp;
import com.videogo.restful.model.square.GetSquareLatestListResp;
import com.videogo.restful.model.square.GetSquarePicCommentListResp;
import com.videogo.restful.model.square.GetSquareSearchResp;
import com.videogo.restful.model.square.GetSquareTopicListResp;
import com.videogo.restful.model.square.GetSquareTrailerListResp;
import com.videogo.restful.model.square.GetSquareVideoInfoResp;
import com.videogo.restful.parser.PaserProxy;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RestfulUtils {
	public static final String TAG = "RestfulUtils";
	/**
	 * Shared instance, created lazily by init under the class lock; it stays null until init or
	 * getInstance has run.
	 */
	public static RestfulUtils instance;
	/**
	 * Removes only one leading U+FEFF character; null and strings without it come back unchanged.
	 */
	public static String JSONTokener(String in) {
		// consume an optional byte order mark (BOM) if it exists  
		if (in != null && in.startsWith("\ufeff")) {
			in = in.substring(1);
		}
		return in;
	}
	public static Class<?>[] couldNull = {LogoutResp.class,  //登出响应
  CheckVersionResp.class,  //检查版本更新
  VerifySmsCodeResp.class,  //验证短信验证码
  GetSmsCodeForBindResp.class,  //获取绑定终端短信验证码
  OAuthBindResp.class , //OAuth绑定响应
  GetSquareCommentWithPicResp.class, //广场评论分页列表响应
  GetCameraSquareInfoResp.class, //广场探头信息响应
  AddSquareLikeResp.class,  //增加点赞数响应
  DataReportResp.class,  //视频广场日志收集响应
	GetAreaListResp.class, 	//取所有城市对应的区域ID区域
	DeleteUserTerminalResp.class,	//删除绑定终端
	AddViewdCountResp.class,
	GetSquareChannelListResp.class,	//获取广场所有频道信息
	GetSquareTopicListResp.class,	//获取广场话题信息
	GetSquareLatestListResp.class,	//获取广场最新视频信息
	GetSquareTrailerListResp.class,	//获取广场预告视频信息
	GetSquareChannelVideoListResp.class,	//获取广场展示列表信息
	GetSquareChannelMapPointVideoResp.class,	//获取广场地图视频信息
	GetSquareSearchResp.class,	//获取广场地图搜索信息
	GetSquarePicCommentListResp.class, //获取图片点评列表
	GetSquareVideoInfoResp.class, //获取视频详情
  };
	/**
	 * Empty as initialized, so isAllowAllHttpsClient finds no match and clients get the base flag
	 * unless this array is reassigned.
	 */
	public static Class<?>[] allowAllHttpClasses = {};
	/**
	 * Response types that postData sends to the fixed server address while logged out; see
	 * isDomainFixed.
	 */
	public static Class<?>[] domainFixed = {VerifySmsCodeResp.class,
		GetSmsCodeForBindResp.class,CheckVersionResp.class, GetAreaListResp.class, SaveAreaResp.class};
	/**
	 * Matches on the exact runtime class name, so a subclass of a listed type does not count.
	 */
	public static boolean isAllowAllHttpsClient(BaseResponse response) {
		for (int i = 0; i < allowAllHttpClasses.length; i++) {
			if (allowAllHttpClasses[i].getName().equals(response.getClass().getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The response type alone decides the HTTPS choice; the boolean only adds the gzip bit.
	 */
	public final OkHttpClient getHttpClient2(BaseResponse response, boolean isNeedGzip) {
    if (isAllowAllHttpsClient(response)) {
    	return getOblatixHttpClient(true, isNeedGzip);
    }else {
    	return getOblatixHttpClient(false, isNeedGzip);
    }
  }
	
	/**
	 * Same as getOblatixHttpClient without the gzip bit, so the flag is 6 or 22.
	 */
	public OkHttpClient getHttpClient(boolean isAllowAllHttpClient) {
		return getOblatixHttpClient(isAllowAllHttpClient, false);
  }

	public final OkHttpClient getOblatixHttpClient(boolean isAllowAllHttpClient, boolean isNeedGzip) {
	  // 基础标志 6；允许所有 HTTPS 时为 22；需要时再附加 0x20
	  int httpFlag = 6;
	  if (isAllowAllHttpClient)
      httpFlag = 22;
    if (isNeedGzip)
      httpFlag |= 0x20;
    // The resulting integer is passed to OblatixHttpClient.getInstance and that object's
    // OkHttpClient is returned.
    return OblatixHttpClient.getInstance(httpFlag).getHttpClient();
	}

	public static RestfulUtils getInstance() {
		// Takes the context from LocalInfo, so LocalInfo must already hold one before the first
		// call; later calls skip creation because instance is set.
		init(LocalInfo.getInstance().getContext());
		return instance;
	}

	/**
	 * The context is accepted but not stored; the instance keeps no state of its own.
	 */
	public RestfulUtils(Context mContext) {
	}

	/**
	 * Synchronized so that concurrent first calls create just one instance.
	 */
	public static synchronized void init(Context mContext) {
		if (instance == null) {
			instance = new RestfulUtils(mContext);
		}
	}
	
	/**
	 * Each public overload fills in defaults and reaches the private post with isNeedZip false, so
	 * requests sent through post do not set the client's gzip bit.
	 */
	public Object post(BaseInfo baseInfo, String url, BaseResponse response) throws VideoGoNetSDKException{
		return post(baseInfo, url, response, false, false, null, false);
	}
	
	public Object post(BaseInfo baseInfo, String url, BaseResponse response, HashMap<String, String> ip) throws VideoGoNetSDKException{
		return post(baseInfo, url, response, false, false, ip, false);
	}
	
	public Object post(BaseInfo baseInfo, String url, BaseResponse response, boolean isNetUrl, boolean isNeedHttpGzip) throws VideoGoNetSDKException{
		return post(baseInfo, url, response, isNetUrl, isNeedHttpGzip, null, false);
	}
	
	public Object post(BaseInfo baseInfo, String url, BaseResponse response, boolean isNetUrl, boolean isNeedHttpGzip,
					   HashMap<String, String> ip) throws VideoGoNetSDKException{
		return post(baseInfo, url, response, isNetUrl, isNeedHttpGzip, ip, false);
	}

	/**
	 * 提交数据到web服务器
	 * 
	 * @param baseInfo 请求参数对象
	 * @param url
	 * @param response 服务器响应类型
	 * @param isNeedHttpGzip 是否以 multipart 表单提交
	 * @return 成功返回子类
	 * @throws VideoGoNetSDKException 
	 */
	private Object post(BaseInfo baseInfo, String url, BaseResponse response, boolean isNetUrl, boolean isNeedHttpGzip,
						HashMap<String, String> ip,boolean isNeedZip) throws VideoGoNetSDKException {
		String postUrl = null;
		String logPre = " fail";
		long currentTimeMillis = System.currentTimeMillis();
		if (ip != null) {
			postUrl = "http://" + ip.get("domain") + ":" + ip.get("httpPort") + "/" + url;
		} else {
			// isNetUrl means url is already absolute; otherwise it is appended to the server
			// address from LocalInfo.
			if (isNetUrl) {
				postUrl = url;
			} else {
				postUrl = LocalInfo.getInstance().getServAddr() + url;
			}
		}
		try {
			// Parameters come from the fields of BaseInfo via reflection and are added to the body
			// in list order.
			List<ReflectionUtils.NameObjectParam> map = ReflectionUtils.convObjectToParams(baseInfo);
			RequestBody requestBody;
			// This flag selects multipart encoding, which File and byte-array values need; the
			// form branch would send them as their string form.
			if (isNeedHttpGzip) {
				MultipartBody.Builder requestBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
				for (ReflectionUtils.NameObjectParam entry : map) {
                    if (entry.value instanceof File){
                        File file = (File) entry.value;
                        requestBuilder.addFormDataPart(entry.name,file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"),file));
                    } else if (entry.value instanceof byte[]) {
                        // Raw bytes carry no file name, so each is sent with the fixed file name
                        // upload.
                        requestBuilder.addFormDataPart(entry.name,"upload",
                                RequestBody.create(MediaType.parse("application/octet-stream"), (byte[]) entry.value));
                    } else {
                        // Other values are sent as text, with null becoming an empty string.
                        requestBuilder.addFormDataPart(entry.name,
                                entry.value != null ? String.valueOf(entry.value) : "");
                    }
				}
				requestBody = requestBuilder.build();
			} else {
                FormBody.Builder requestBuilder = new FormBody.Builder();
				for (ReflectionUtils.NameObjectParam entry : map) {
					// Parameters are logged only in the form branch; multipart values are not
					// logged.
					LogUtil.d(TAG, entry.name + ":" + (entry.value != null?String.valueOf(entry.value):""));
                    requestBuilder.add(entry.name,entry.value != null?String.valueOf(entry.value):"");
				}
				requestBody = requestBuilder.build();
			}
			Request request = new Request.Builder().url(postUrl)
					.post(requestBody)
					.build();
			// Runs synchronously on the calling thread and reads the whole body into memory before
			// parsing; response both picks the client flags and is handed to the parser.
			String text = getHttpClient2(response, isNeedZip).newCall(request).execute().body().string();
			return PaserProxy.paser(text, response);
		} catch (UnsupportedEncodingException e) {
			// Catch order matters: UnsupportedEncodingException must precede IOException and
			// SecurityException must precede RuntimeException, since Java rejects a subclass catch
			// placed after its superclass. This branch, like the SecurityException and
			// OutOfMemoryError ones, only logs and falls through to return null.
			e.printStackTrace();
			LogUtil.debugLog(TAG, "UnsupportedEncodingException");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "IllegalStateException");
			// State and argument errors, such as a malformed URL rejected by OkHttp, reach callers
			// as the network error code.
			throw new VideoGoNetSDKException("Server Exception",
					VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION, BaseResponse.getResultDes(VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION,""));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "IllegalArgumentException");
			throw new VideoGoNetSDKException("Server Exception",
					VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION, BaseResponse.getResultDes(VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION,""));
		} catch (SecurityException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "SecurityException");
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "OutOfMemoryError");
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw new VideoGoNetSDKException("Server Exception",
					VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION, BaseResponse.getResultDes(VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION,""));
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "IOException");
			throw new VideoGoNetSDKException("Server Exception",
					VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION, BaseResponse.getResultDes(VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION,""));
		} finally {
			// Runs after success and failure alike: code 0 logs OK, -100 logs fail, and any other
			// code logs error with the number, together with the start time taken before the
			// request.
			LogUtil.printLog(postUrl + (response.getResultCode() == 0 ? " OK"
					: (response.getResultCode() != -100 ? " error:" + response.getResultCode() : logPre)), currentTimeMillis);
		}
		// Reached only through the three catch branches that log without rethrowing.
		LogUtil.debugLog(TAG, "return null");
		return null;
	}

	/**
	 * Default overload: the url is relative to the chosen server address and no gzip bit is set.
	 */
	public Object postData(List<NameValuePair> map, String postUrl, BaseResponse response)
			throws VideoGoNetSDKException {

		return postData(map, postUrl, response, false, false);
	}

	public Object postData(List<NameValuePair> map, String url, BaseResponse response, boolean isNetUrl, boolean isNeedHttpGzip) throws VideoGoNetSDKException{
		String postUrl = null;
		LocalInfo mInstance = LocalInfo.getInstance();
		String logPre = " fail";
		boolean isDomainFixed = true;
		// When logged in the regular address is used; when logged out the fixed one is used only
		// for types listed in domainFixed.
		if ((mInstance.getIsLogin()) ? false: isDomainFixed(response)){
			isDomainFixed = true;
		}else{
			isDomainFixed = false;
		}
		// An empty domain or the literal text null forces the fixed address regardless of login,
		// so a logged-in user with domain null still posts to getServAddr(true).
		if ((TextUtils.isEmpty(mInstance.getDomain())) || (mInstance.getDomain().equals("null"))) {
			isDomainFixed = true;
		}
		long currentTimeMillis = System.currentTimeMillis();
		if (isNetUrl) {
			postUrl = url;
		}else {
			if (isDomainFixed) {
				postUrl = mInstance.getServAddr(true) + url;
			}else {
				postUrl = mInstance.getServAddr() + url;
			}
		}
		try {
			FormBody.Builder requestBody = new FormBody.Builder();
			for (NameValuePair entry : map) {
				// Null values are sent as empty strings, so every pair produces a field.
				requestBody.add(entry.getName(),entry.getValue() != null ? entry.getValue() : "");
			}
			Request request = new Request.Builder().url(postUrl)
					.post(requestBody.build())
					.build();
			// Here isNeedHttpGzip goes straight to the client's gzip bit, and the body is
			// form-encoded in every case.
			String text = getHttpClient2(response, isNeedHttpGzip).newCall(request).execute().body().string();
			return PaserProxy.paser(text, response);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "UnsupportedEncodingException");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "IllegalStateException");
			// These exceptions carry only the code, without the description that post attaches.
			throw new VideoGoNetSDKException("Server Exception", VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "IllegalArgumentException");
			throw new VideoGoNetSDKException("Server Exception", VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION);
		} catch (SecurityException e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "SecurityException");
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			LogUtil.debugLog(TAG, "OutOfMemoryError");
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw new VideoGoNetSDKException("Server Exception", VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION);
		} catch (IOException e) {
			e.printStackTrace();
			// IO failures are logged at error level with their message before being rethrown.
			LogUtil.errorLog(TAG, "errorcode = 99991;e = " + e.getMessage());
			throw new VideoGoNetSDKException("Server Exception", VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION);
		} finally {
			LogUtil.printLog(postUrl + (response.getResultCode() == 0 ? " OK" : (response.getResultCode() != -100 ? " error:" + response.getResultCode() : logPre)), currentTimeMillis);
		}
		LogUtil.debugLog(TAG, "return null");
		return null;
	}
	
	/**
	 * 判断响应类型是否使用固定域名
	 * 
	 * @param response
	 * @return 不需要经常变换后台服务器的
	 */
	public final boolean isDomainFixed(BaseResponse response) {
		// Exact class-name match, so subclasses of listed types are not treated as fixed.
		for (int i = 0; i < domainFixed.length; i++) {
			if (domainFixed[i].getName().equals(response.getClass()
					.getName())) {
				return true;
			}
		}
		return false;
	}
}
