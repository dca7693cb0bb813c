/*
 * A handover screen for one task: pickup when the "type" extra is "1", arrival otherwise. The
 * current mode is read from the shared HandoverUtil.currentTrack (start mode for pickup, end mode
 * for arrival). In mode 1 it shows the first panel, where fillData loads a QR image and the cargo
 * summary; any other mode shows the second panel and loads nothing. The two top buttons ask
 * HandoverUtil.changeToScanOrRedirect to flip the mode, and only a reply containing "true" changes
 * the panels and the shared track. Either execute button may open the task info through
 * HandoverUtil and then closes the screen.
 */
package com.ixtevel.kon.manager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.AlertDialogUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.HandoverUtil;
import com.ixtevel.kon.manager.utils.MyAsyncTask;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.ViewInterface;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ShowHandoverQrcodeChangeActivity  extends Activity  implements View.OnClickListener{

	ImageView qrcode = null;
	ImageButton btnBack = null;
	ImageView imageGo = null;
	TextView tvTitle = null;
	Button btnTopFirst = null;
	Button btnTopSecond = null;
	LinearLayout fristLayout = null;
	LinearLayout secodeLayout = null;
	
	TextView tvGoodsName;
	TextView tvStartCity;
	TextView tvEndCity;
	TextView tvWeightVolume;
	TextView tvModeTitle;
	
	/**
	 * Replaced in onCreate by the "type" extra; initView and onClick call type.equals, so the
	 * intent must carry that extra.
	 */
	private String type = "";
	private String taskid;
	/**
	 * 0 makes clickForBtnToHandover open the task info before finishing; any other value only
	 * finishes.
	 */
	private int from = 0;
	/**
	 * Not read here; it is passed unchanged to HandoverUtil.showHandoverTaskInfo.
	 */
	private int who;
	
	private Button btnExecuteTwo;
	private Button btnExecute;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Stores this instance in a shared map under a fixed key, so code holding
		// HandoverUtil.activityMap can reach this screen.
		HandoverUtil.activityMap.put("ShowHandoverQrcodeChangeActivity", this);

		setContentView(R.layout.show_handover_qrcode_change);
		Intent i = getIntent();
		type = i.getStringExtra("type");// 重要！区分提货还是到货
		
		taskid = i.getStringExtra("taskid");

		from = i.getIntExtra("from",0);
		who = i.getIntExtra("who",0);
		initView();
	}
	
	private void initView() {
		btnBack = (ImageButton) findViewById(R.id.back_button);
		tvTitle = (TextView) findViewById(R.id.actionbar_content);
		qrcode = (ImageView) findViewById(R.id.qrcode);
		tvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
		tvStartCity = (TextView) findViewById(R.id.tvStartCity);
		tvEndCity = (TextView) findViewById(R.id.tvEndCity);
		tvWeightVolume  = (TextView) findViewById(R.id.tvWeightVolume);
		tvModeTitle = (TextView) findViewById(R.id.tvModeTitle);
		imageGo = (ImageView) findViewById(R.id.image_go);
		btnTopFirst = (Button) findViewById(R.id.btn_changeToRedirect);
		btnTopSecond = (Button) findViewById(R.id.btn_changeToScan);
		btnExecuteTwo = (Button) findViewById(R.id.btn_execute_two);
		btnExecute = (Button) findViewById(R.id.btn_execute);
		fristLayout = (LinearLayout) findViewById(R.id.layout_first);
		secodeLayout = (LinearLayout) findViewById(R.id.layout_second);
		
		btnBack.setOnClickListener(this);
		btnTopFirst.setOnClickListener(this);
		btnTopSecond.setOnClickListener(this);
		btnExecuteTwo.setOnClickListener(this);
		btnExecute.setOnClickListener(this);

		// "1" selects the pickup labels and the start mode, and any other value selects the
		// arrival labels and the end mode; currentTrack must already be set before this screen
		// opens.
		if(type.equals("1"))
		{
			if(HandoverUtil.currentTrack.getStartmode() == 1){
				fillData(true);
				fristLayout.setVisibility(View.VISIBLE);
				secodeLayout.setVisibility(View.GONE);
			}else{
				fristLayout.setVisibility(View.GONE);
				secodeLayout.setVisibility(View.VISIBLE);
			}
			tvTitle.setText("提货交接");
			btnExecuteTwo.setText("执行提货交接");
			btnExecute.setText("执行提货交接");
		}
		else
		{
			if(HandoverUtil.currentTrack.getEndmode() == 1){
				fillData(true);
				fristLayout.setVisibility(View.VISIBLE);
				secodeLayout.setVisibility(View.GONE);
			}else{
				fristLayout.setVisibility(View.GONE);
				secodeLayout.setVisibility(View.VISIBLE);
			}
			tvTitle.setText("到货交接");
			btnExecuteTwo.setText("执行到货交接");
			btnExecute.setText("执行到货交接");
		}
		
		// Only btnExecute depends on the right flag; btnExecuteTwo keeps its layout visibility.
		if(HandoverUtil.hasRight)
		{
			btnExecute.setVisibility(View.VISIBLE);
		}
		else
		{
			btnExecute.setVisibility(View.GONE);
		}
	}
	
	/**
	 * With false nothing happens. With true both requests start at once and finish in any order;
	 * only the QR task dismisses the loading dialog.
	 */
	private void fillData(boolean isFill){
		
		if(isFill){
			
			//1 读取二维码
			final Dialog dlg = AlertDialogUtil.loading(this, "处理中...");
			dlg.show();
			new MyAsyncTask(new ViewInterface() {

				@Override
				public Object doTask() {
					Object result = null;
					// Token, type and taskid are joined into the query string as they are, with no
					// URL encoding.
					String p = ApiUrl.HAND_QRCODE
							+ "?access_token="
							+ AccessTokenUtil.readAccessToken(ShowHandoverQrcodeChangeActivity.this)
									.getAccess_token() + "&notext=1"
							+ "&type=" + type + "&taskid=" + taskid;
					BufferedReader in = null;
					try {
						URL realUrl = new URL(p);
						// 打开和URL之间的连接
						URLConnection connection = realUrl.openConnection();
						// 设置通用的请求属性
						connection.setRequestProperty("accept", "*/*");
						connection.setRequestProperty("connection", "Keep-Alive");
						connection.setRequestProperty("user-agent",
								"Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/40.0.2214.93 Safari/537.36");
						// 建立实际的连接
						connection.connect();
				
						InputStream is = connection.getInputStream();
						ByteArrayOutputStream baos = new ByteArrayOutputStream();// 用来存放文件的缓存块
						byte[] buffer = new byte[100];
						int len = 0;
						// Copies the body in 100-byte chunks until read returns -1, which marks
						// the end of the stream.
						while ((len = is.read(buffer, 0, 100)) > 0) {
							baos.write(buffer, 0, len);// 将缓存块写入ByteArrayOutputStream
						}
						result = baos.toByteArray();
						// A body that parses as a JSON object is a server message, not an image,
						// so the result becomes null and doInitView shows the "no QR code or no
						// permission" toast; any other body is kept as image bytes.
						try {
							new JSONObject(new String((byte[]) result));
							result = null;
						} catch (JSONException e) {
							// 不是JSON，即为二维码图片
						}

					} catch (IOException e) {
						// A network or HTTP failure returns this string, and doInitView treats it
						// like null because it is not a byte array.
						result = "json_no";
					} finally {
						try {
							if (in != null) {
								in.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return result;
				}

				@Override
				public void doInitView(Object obj) {
					// BitmapFactory.decodeByteArray returns null for bytes it cannot decode, which
					// leaves the image view empty without a toast.
					if (obj instanceof byte[]) {
						byte[] qr = (byte[]) obj;
						qrcode.setImageBitmap(BitmapFactory.decodeByteArray(qr, 0, qr.length));
					} else {
						ToastUtil.showSortToast(ShowHandoverQrcodeChangeActivity.this, "不存在的二维码或您没有权限查看");
					}
					dlg.dismiss();
				}
			}).start();
			
			
			//2 读取任务：对应taskid的货物信息
			if(!NetWorkUtil.isNetworkAvailable(ShowHandoverQrcodeChangeActivity.this)) {
				ToastUtil.showSortToast(ShowHandoverQrcodeChangeActivity.this,
						"网络不可用，请检测网络连接！");
			} else {
				Map<String, String> params = new HashMap<String, String>();
				// Prefers the token cached in StaticParams and falls back to the stored one.
				if(StaticParams.access_token != null){
					params.put("access_token", StaticParams.access_token);
				}else{
					params.put("access_token", AccessTokenUtil.readAccessToken(ShowHandoverQrcodeChangeActivity.this)
							.getAccess_token());
				}
				params.put("taskid", taskid);
				VolleyHttpClient.getInstance(ShowHandoverQrcodeChangeActivity.this).getJson(ApiUrl.GET_TASK_INFO,
						params, null, new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								try {
									// getString, getDouble and getInt throw JSONException when a
									// key is missing, so one absent field leaves all four text
									// views unchanged.
									JSONObject json = new JSONObject(response);
									String goodsName = json.getString("name");
									String specification = json.getString("specification");
									String start_city =  json.getString("start_city");
									String end_city = json.getString("end_city");
									double weight = json.getDouble("weight");
									double volume = json.getDouble("volume");
									int quantity = json.getInt("quantity");
									
									// The string always starts with the quantity. For example,
									// quantity 3 with weight 12.5 and volume 0 gives "3/12.5kg",
									// and volume 0.8 added gives "3/12.5kg/0.8m³". If both are 0,
									// it stays "3/".
									String weightVolue = quantity+"/";
									if (weight == 0 && volume != 0) {
										weightVolue = weightVolue + volume + "m³";
									} else if (weight != 0 && volume == 0) {
										weightVolue = weightVolue + weight + "kg";
									} else if (weight != 0 && volume != 0) {
										weightVolue = weightVolue + weight + "kg/" + volume + "m³";
									}

									tvGoodsName.setText(goodsName+"("+specification+")");
									tvStartCity.setText(start_city==null?"未知":start_city);
									tvEndCity.setText(end_city==null?"未知":end_city);
									tvWeightVolume.setText(weightVolue==null?"":weightVolue);
									
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// A failed task-info request shows the error and closes the whole
								// screen, even if the QR image loaded.
								GsonUtil.formatJsonVolleyError(ShowHandoverQrcodeChangeActivity.this, error);
								ShowHandoverQrcodeChangeActivity.this.finish();
							}
						});
			}
		}
	}

	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		// Both top buttons compute the same target: any current mode above 0 asks for "0", and 0
		// or below asks for "1". For example, start mode 1 asks for "0". They differ only in which
		// panel they show after success.
		if (id == R.id.btn_changeToScan) {
			
			final String beMode;
			int startMode = 0;
			if(type.equals("1"))
			{
				startMode = HandoverUtil.currentTrack.getStartmode();
			}
			else
			{
				startMode = HandoverUtil.currentTrack.getEndmode();
			}
			
			if(startMode>0)
			{
				beMode = "0";
			}
			else
			{
				beMode = "1";
			}
			
			HandoverUtil.changeToScanOrRedirect(this,taskid,type,beMode,new HandoverUtil.Callback() {
				
				@Override
				public void complite(String response,int DataType) {
					// This is a substring test on the raw reply. The shared track is updated only
					// after the server confirms, so later reads of the mode see the new value; any
					// other reply leaves the panel and track as they were.
					if(response.contains("true"))
					{
						// Reloads the QR image and cargo info, because the first panel may never
						// have been filled if the screen opened in the second mode.
						fillData(true);
						fristLayout.setVisibility(View.VISIBLE);
						secodeLayout.setVisibility(View.GONE);
						
						int mode = Integer.parseInt(beMode);
						if(type.equals("1"))
						{
							HandoverUtil.currentTrack.setStartmode(mode);
						}
						else
						{
							HandoverUtil.currentTrack.setEndmode(mode);
						}
					}
				}
			});
			
		} else if (id == R.id.btn_changeToRedirect) {
			
			// Same target-mode rule as the scan branch, but on success it shows the second panel
			// and fetches nothing.
			final String beMode;
			int startMode = 0;
			if(type.equals("1"))
			{
				startMode = HandoverUtil.currentTrack.getStartmode();
			}
			else
			{
				startMode = HandoverUtil.currentTrack.getEndmode();
			}
			
			if(startMode>0)
			{
				beMode = "0";
			}
			else
			{
				beMode = "1";
			}
			
			HandoverUtil.changeToScanOrRedirect(this,taskid,type,beMode,new HandoverUtil.Callback() {
				
				@Override
				public void complite(String response,int DataType) {
					if(response.contains("true"))
					{
						// No data load is needed here, since the second panel shows no fetched
						// fields.
						fristLayout.setVisibility(View.GONE);
						secodeLayout.setVisibility(View.VISIBLE);
						
						int mode = Integer.parseInt(beMode);
						if(type.equals("1"))
						{
							HandoverUtil.currentTrack.setStartmode(mode);
						}
						else
						{
							HandoverUtil.currentTrack.setEndmode(mode);
						}
					}
				}
			});
			
		} else if (id == R.id.back_button) {
			finish();
		} else if (id == R.id.btn_execute_two || id == R.id.btn_execute) {
			clickForBtnToHandover();
		}
	}
	
	private void clickForBtnToHandover()
	{
		
		// Only from == 0 leads to the task-info screen. The boolean sent says whether the current
		// mode for this handover type is above 0.
		if(from ==0){
			
			int startMode = 0;
			if(type.equals("1"))
			{
				startMode = HandoverUtil.currentTrack.getStartmode();
			}
			else
			{
				startMode = HandoverUtil.currentTrack.getEndmode();
			}
			
			HandoverUtil.showHandoverTaskInfo(ShowHandoverQrcodeChangeActivity.this, HandoverUtil.currentTrack,type, startMode > 0, who);
		}
		
		// Runs in every case, so either execute button always closes this screen.
		finish();
	}
	
}
