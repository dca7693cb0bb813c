/*
 * Sends a local file with string form fields as a multipart HTTP POST, and on an HTTP 200 reply
 * parses the body as a Photo and saves it into the stored user profile. uploadFile checks the
 * path, uploadFiles checks that the file exists and starts a worker thread, and toUploadFile
 * builds a fresh Apache HttpClient from the current timeout fields and runs the request. Failures
 * go to the ToastHandler as numeric codes and success goes to the UploadCallBack, so
 * setOnUploadListener has to be called before an upload can succeed.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixtevel.kon.manager.base.UploadCallBack;
import com.ixtevel.kon.manager.entity.Photo;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.handler.ToastHandler;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class UploadUtil {

	public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
	public static final int UPLOAD_SERVER_ERROR_CODE = 3;
	public static final int UPLOAD_SUCCESS_CODE = 1;
	protected static final int WHAT_TO_UPLOAD = 1;
	protected static final int WHAT_UPLOAD_DONE = 2;
	private static final String CHARSET = "utf-8"; //设置编码  
	/**
	 * Static, so every instance shares it; toUploadFile sets it to 0 at the start of each request
	 * and getRequestTime reads it.
	 */
	private static int requestTime = 0;
	private static UploadUtil uploadUtil; //UploadUtil的单例
	private Context context;
	private UploadCallBack uploadCallBack;
	private ToastHandler toastHandler; //用于提示上传结果的toastHandler
	/**
	 * Both timeouts are in milliseconds (30 * 1000 = 30000 ms read, 10000 ms connect). They are
	 * read when each request builds its HttpParams, so changes made through the setters apply to
	 * the next upload.
	 */
	private int readTimeOut = 30*1000; //设置读取超时
	private int connectTimeout = 10*1000; //设置连接超时
	
	/**
	* 获取Uploadutil实例
	* @return UploadUtil单例
	*/ 
	public static UploadUtil getInstance(Context context){
		// Lazily creates one shared instance; the Context from the first call is kept and later
		// Context arguments are ignored.
		if(uploadUtil == null){                 
			uploadUtil = new UploadUtil(context);
		}
		return uploadUtil;
	}
	
	public UploadUtil(Context context) {
		this.context=context;
		toastHandler = new ToastHandler(context);
	}
		
	public void uploadFile( final Dialog dialog, String filePath, String fileKey, String RequestURL, Map<String, String> param){
		if(dialog != null)
			dialog.show();
		if(filePath == null){
			toastHandler.sendMessage(11);
		} else {
			uploadFiles( dialog, new File(filePath),fileKey, RequestURL, param );
		}
	}

	/**
	 * android上传文件到服务器  
	 * @param dialog 
	 * @param file  需要上传的文件  
	 * @param fileKey 文件表单信息对应的key值
	 * @param RequestURL  请求的url 
	 */
	public void uploadFiles(final Dialog dialog, final File file,final String fileKey, final String RequestURL, final Map<String, String> param){                        
		// Only an existing file starts a worker thread, and each call starts a new one.
		if(file.exists()){
			new Thread(new Runnable() { //在子线程中上传
				@Override
				public void run() {
					readTimeOut = readTimeOut * 1;
					toUploadFile( dialog, file,fileKey, RequestURL, param );
				}
			}).start();
		} else {
			// A missing file closes the dialog and sends code 11, the same code a null path sends.
			if(dialog != null)
				dialog.dismiss();
			toastHandler.sendMessage(11);
		}

	}

	/**
	 * 上传文件 httpClient
	 */
	private void toUploadFile(Dialog dialog,File file,String fileKey, String RequestURL, Map<String, String> param ){
		String result = null;
		requestTime = 0;
		// HTTP/1.1 with expect-continue makes the client send the headers first and wait for the
		// server's 100 Continue before it streams the file body.
		HttpParams httpParams = new BasicHttpParams();
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParams, "utf-8");
		HttpProtocolParams.setUseExpectContinue(httpParams, true);
		HttpProtocolParams.setUserAgent(httpParams, UserAgentUtil.getUserAgent(context).get("User-Agent"));	
		// 从连接池中取连接的超时时间  
		ConnManagerParams.setTimeout(httpParams, 3000);  
		// 连接超时  
		HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);  
		// 请求超时  
		HttpConnectionParams.setSoTimeout(httpParams,readTimeOut);  
		// Registers plain sockets on port 80 and TLS sockets on port 443 as the default ports for
		// URLs that name none.
		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(httpParams, schReg);
		DefaultHttpClient httpClient = new DefaultHttpClient(conMgr,httpParams);
		// Zero retries, and no retry of requests already sent, so a single failure goes straight
		// to the catch blocks.
		httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0,false));

		HttpPost httpPost = new HttpPost(RequestURL);
		MultipartEntity entity = new MultipartEntity();
		try {
			// param must not be null; each entry becomes a text part using StringBody's default
			// charset.
			for(Map.Entry<String, String> entry : param.entrySet()){    
				entity.addPart(entry.getKey(), new StringBody(entry.getValue()));    
			}
			FileBody fileBody = new FileBody(file);
			entity.addPart("file", fileBody);

			httpPost.setEntity(entity);
			HttpResponse response = httpClient.execute(httpPost);
			// Any status other than 200 sends code 8 and leaves the profile unchanged.
			if(response.getStatusLine().getStatusCode() == 200){
				HttpEntity ent = response.getEntity();
				// With no response entity, result stays null, so the callback text becomes the
				// prefix followed by null.
				if(ent != null){
					result = EntityUtils.toString(ent, "utf-8");
					Gson gson = new Gson();
					// The response body must be JSON matching Photo; it replaces the profile
					// picture while nickname and mobile are copied over unchanged.
					Photo photo = gson.fromJson(result, Photo.class);

					Profile userProfile = new Profile();
					userProfile.setNickname(UserProfileUtil.readUserProfile(context).getNickname());
					userProfile.setMobile(UserProfileUtil.readUserProfile(context).getMobile());
					userProfile.setPhoto(photo);
					PrefJsonUtil.setProfile(context, userProfile);
				}
				// The callback runs on this worker thread, with what set to WHAT_TO_UPLOAD (1).
				sendMessage(WHAT_TO_UPLOAD,"上传结果："+ result); //发送上传完成的信息
				Log.d("upload", result);
			}else{
				toastHandler.sendMessage(8);
			}
			if(dialog != null)
				dialog.dismiss();
			// Each call owns its own connection manager, so shutting it down releases that
			// request's connections.
			httpClient.getConnectionManager().shutdown();
		} catch (MalformedURLException e) {
			if(dialog != null)
				dialog.dismiss();
			toastHandler.sendMessage(9);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			if(dialog != null){
				dialog.dismiss();
			}
			toastHandler.sendMessage(9);
			e.printStackTrace();
		} catch (IOException e) {
			if(dialog != null){
				dialog.dismiss();
			}
			toastHandler.sendMessage(10);
			e.printStackTrace();
		} catch (JsonParseException e) {
			if(dialog != null){
				dialog.dismiss();
			}
			toastHandler.sendMessage(8);
			e.printStackTrace();
		}
	}
	
	/**
	 * 发送上传结果
	 * @param  responseMsg
	 */
	private void sendMessage(int responseCode, String responseMsg) {
		// Message.obtain reuses a pooled Message, which is handed straight to onSuccess rather
		// than posted through a Handler.
		Message msg = Message.obtain();
		msg.what = responseCode;
		msg.obj = responseMsg;
		uploadCallBack.onSuccess(msg);
	}	
	/**
	 * 上传完成通知
	 */
	public void setOnUploadListener(UploadCallBack uploadCallBack){
		this.uploadCallBack=uploadCallBack;
	}
	/** 
	 * getReadTimeOut 获取读取超时 
	 * 
	 */  
	public int getReadTimeOut() {
		return readTimeOut;
	}

	/** 
	 * setReadTimeOut 设置读取超时 ms
	 * @param readTimeOut 
	 */  
	public void setReadTimeOut(int readTimeOut) {
		this.readTimeOut = readTimeOut;
	}

	/** 
	 * getConnectTimeout 获取连接超时 
	 * 
	 */  
	public int getConnectTimeout() {
		return connectTimeout;
	}

	/** 
	 * setConnectTimeout 设置连接超时 ms
	 * @param connectTimeout 
	 */  
	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	/** 
	 * getRequestTime  获取当前请求的次数 
	 * @return
	 */  
	public static int getRequestTime() {
		return requestTime;
	}
}
