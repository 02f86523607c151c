/*
 * Turns bundled XML raw resources into lists of maps for province and city pickers. loadProvinces
 * and loadCities open a resource, hand it to the matching parse method and close the stream
 * afterwards. Each parse method builds a DOM, reads the text of named children of every RECORD
 * element, keeps only records whose S_STATE is "1", and emits maps with "id", "pid" and "value"
 * keys. Every method is synchronized on the class, so only one load or parse runs at a time.
 */
package com.quadano.activity.book;

import android.content.res.Resources;

import com.quadano.BaseApplication;
import com.quadano.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AreaXmlLoader {

	/**
	 * Needs BaseApplication.instance to be set. A parse failure still yields a list, because
	 * parseProvinces catches its own errors.
	 */
	public static synchronized List<Map<String, Object>> loadProvinces(){

		//读取省份信息
		Resources r = BaseApplication.instance.getResources();
		InputStream provinceInput = r.openRawResource(R.raw.province);

		//解析省份信息
		List<Map<String, Object>> result = parseProvinces(provinceInput, "PROVINCES");

		// A failure to close is ignored, since the result has already been built.
		try {
			provinceInput.close();
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * The records read are every RECORD under the document root, not only those inside the tag
	 * elements. tag only decides whether the scan runs, so a document with no tag element gives an
	 * empty list.
	 */
	public static synchronized List<Map<String, Object>> parseProvinces(InputStream in, String tag){
		List<Map<String, Object>> provinces = new ArrayList<Map<String, Object>>();     //返回的结果
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(in);
			Element element = document.getDocumentElement();
			NodeList nodeList = element.getElementsByTagName(tag);
			for (int i = 0; i < nodeList.getLength(); i++) {
				NodeList e = element.getElementsByTagName("RECORD");
				int j = 0;
				while (j < e.getLength()) {
					Element e2 = (Element) e.item(j);
					// Each RECORD needs these children, each with a text first child. A missing
					// one throws, the catch below handles it, and the maps gathered before that
					// record are returned.
					String provinceName = e2.getElementsByTagName("S_PROVNAME").item(0).getFirstChild().getNodeValue();
					String provinceId = e2.getElementsByTagName("N_PROVID").item(0).getFirstChild().getNodeValue();
					e2.getElementsByTagName("S_TYPE").item(0).getFirstChild().getNodeValue();
					String state = e2.getElementsByTagName("S_STATE").item(0).getFirstChild().getNodeValue();
					if ("1".equals(state)) {
						//配置结果
						Map<String, Object> provinceMap = new HashMap<String, Object>();
						provinceMap.put("id", provinceId);
						// Provinces are roots, so pid is the Integer 0. City maps store pid as the
						// province id String instead.
						provinceMap.put("pid", 0);
						provinceMap.put("value", provinceName);
						provinces.add(provinceMap);
					}
					j++;
				}
			}

			return provinces;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return provinces;
	}

	/**
	 * Unlike parseProvinces, every value here is trimmed before use. For example, parent "5" keeps
	 * a record whose N_PROVID text is " 5 " and whose S_STATE is "1".
	 */
	public static synchronized List<Map<String, Object>> parseCities(InputStream in, String tag, String parent){
		List<Map<String, Object>> cities = new ArrayList<Map<String, Object>>();       //存放结果
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(in);
			Element element = document.getDocumentElement();
			NodeList nodeList = element.getElementsByTagName(tag);
			for (int i = 0; i < nodeList.getLength(); i++) {
				NodeList e = element.getElementsByTagName("RECORD");
				int j = 0;
				while (j < e.getLength()) {
					Element e2 = (Element) e.item(j);
					String cityId = e2.getElementsByTagName("N_CITYID").item(0).getFirstChild().getNodeValue().trim();
					String cityName = e2.getElementsByTagName("S_CITYNAME").item(0).getFirstChild().getNodeValue().trim();
					String provinceId = e2.getElementsByTagName("N_PROVID").item(0).getFirstChild().getNodeValue().trim();
					String state = e2.getElementsByTagName("S_STATE").item(0).getFirstChild().getNodeValue().trim();
					// A null parent throws NullPointerException on the first record. The catch
					// handles it and an empty list is returned.
					if (parent.equals(provinceId) && "1".equals(state)) {
						//配置结果
						Map<String, Object> cityMap = new HashMap<String, Object>();
						cityMap.put("id", cityId);
						cityMap.put("pid", provinceId);
						cityMap.put("value", cityName);
						cities.add(cityMap);
					}
					j++;
				}
			}

			return cities;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cities;
	}

	/**
	 * parentId is the province id to filter by, compared with each record's trimmed N_PROVID.
	 */
	public static synchronized List<Map<String, Object>> loadCities(String parentId){
		//读取城市信息
		Resources r = BaseApplication.instance.getResources();
		InputStream cityInput = r.openRawResource(R.raw.city);

		//解析城市信息
		List<Map<String, Object>> result = parseCities(cityInput, "CITYS", parentId);

		try {
			cityInput.close();
		} catch (Exception e) {
		}

		return result;
	}



}
