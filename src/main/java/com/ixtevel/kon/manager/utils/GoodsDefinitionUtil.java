/*
 * Refreshes four local lookup tables from the server: goods types, package types, package
 * materials and goods protections. The constructor builds one query map holding the access token,
 * and each get method sends it in a GET through the shared Volley client. Each response is a JSON
 * object whose keys are numeric ids and whose values are names. The matching table is cleared and
 * refilled with one entity per key. The four calls are independent and can run in any order, and
 * their callbacks write only to the database.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.GoodsProtections;
import com.ixtevel.kon.manager.entity.GoodsType;
import com.ixtevel.kon.manager.entity.PackageMaterials;
import com.ixtevel.kon.manager.entity.PackageType;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDefinitionUtil {
    private Context context;
    /**
     * Query parameters shared by all four requests, built once per instance.
     */
    private Map<String, String> params;

    public GoodsDefinitionUtil(Context context) {
        this.context = context;
        params = new HashMap<>();
        // The token is read only here, so this instance keeps using the token that was stored when
        // it was constructed.
        params.put("access_token", GetTokenUtil.getAccessToken(context));
    }

    /**
     * Replaces the goods-type table with the server's list. Example: {"1":"Coal","3":"Metal"}
     * yields GoodsType(1, "Coal") and GoodsType(3, "Metal").
     */
    public void getGoodsTypes() {
        VolleyHttpClient.getInstance(context).get(ApiUrl.GOODS_TYPES, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<GoodsType> goodsTypes = new ArrayList<>();
                    // The body is parsed before the delete, so a body that is not a JSON object
                    // throws here and leaves the existing rows in place.
                    JSONObject object = new JSONObject(response);
                    // 删除本地数据库内容
                    DBManager.deleteGoodsType();
                    // 从服务器获取数据
                    Iterator iterator = object.keys();
                    while (iterator.hasNext()) {
                        String type = iterator.next().toString();
                        // Each key becomes the integer id, so keys are expected to be numeric
                        // strings; each value is read as a string name.
                        goodsTypes.add(new GoodsType(Integer.parseInt(type), object.getString(type)));
                    }
                    // 存入数据库
                    DBManager.setGoodsType(goodsTypes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Same refresh for package types, against the package-types endpoint.
     */
    public void getPackageTypes() {
        VolleyHttpClient.getInstance(context).get(ApiUrl.GOODS_PACKAGE_TYPES, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<PackageType> packageTypes = new ArrayList<>();
                    JSONObject object = new JSONObject(response);
                    // 删除本地数据库内容
                    DBManager.deletePackageType();
                    // 从服务器获取数据
                    Iterator iterator = object.keys();
                    while (iterator.hasNext()) {
                        String type = iterator.next().toString();
                        packageTypes.add(new PackageType(Integer.parseInt(type), object.getString(type)));
                    }
                    // 存入数据库
                    DBManager.setPackageType(packageTypes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Same refresh for package materials, against the package-materials endpoint.
     */
    public void getPackageMaterials() {
        VolleyHttpClient.getInstance(context).get(ApiUrl.GOODS_PACKAGE_MATERIALS, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<PackageMaterials> packageMaterials = new ArrayList<>();
                    JSONObject object = new JSONObject(response);
                    // 删除本地数据库内容
                    DBManager.deletePackageMaterials();
                    // 从服务器获取数据
                    Iterator iterator = object.keys();
                    while (iterator.hasNext()) {
                        String materials = iterator.next().toString();
                        packageMaterials.add(new PackageMaterials(Integer.parseInt(materials), object.getString(materials)));
                    }
                    // 存入数据库
                    DBManager.setPackageMaterials(packageMaterials);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Same refresh for goods protections; this callback catches any Exception rather than only
     * JSONException.
     */
    public void getGoodsProtections() {
        VolleyHttpClient.getInstance(context).get(ApiUrl.GOODS_PROTECTIONS, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<GoodsProtections> goodsProtections = new ArrayList<>();
                    JSONObject object = new JSONObject(response);
                    // The delete comes after the JSON object is built, so only a parseable body
                    // replaces the stored rows.
                    DBManager.deleteGoodsProtections();
                    // 从服务器获取数据
                    Iterator iterator = object.keys();
                    while (iterator.hasNext()) {
                        String protections = iterator.next().toString();
                        goodsProtections.add(new GoodsProtections(Integer.parseInt(protections), object.getString(protections)));
                    }
                    DBManager.setGoodsProtections(goodsProtections);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
