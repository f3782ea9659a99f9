/*
 * Keeps one shared table of configuration settings per platform id, which the typed getters below
 * read. InitGameConfig fetches JSON text through GdpGlue and records reachability on
 * SocialContainer. It then copies every entry of the response's d.map object into a fresh map and
 * files it under the platform, replacing any earlier entry. Each getter looks up that platform's
 * map, throws an Error if the platform has no entry yet, and returns the string stored under one
 * fixed key, or null when the key is absent. InitTestGameConfig builds configMap from an XML
 * stream instead of the network.
 */
package com.dorrano.social.sgdp;

import android.util.Log;

import com.dorrano.social.SocialContainer;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GameConfig {
	/**
	 * Created lazily by instance(), which also gives it an empty table, so the getters' null check
	 * moves on to the per-platform lookup.
	 */
	private static GameConfig _instance;
	/**
	 * Maps each platform id, autoboxed to Integer, to that platform's key-to-value HashMap.
	 */
	public HashMap gameConfugrations = null;
	/**
	 * Holds the map built most recently by either init method. After InitGameConfig succeeds, it
	 * is the same object stored for that platform.
	 */
	HashMap configMap = null;

	public static GameConfig instance() {
		if (_instance == null) {
			_instance = new GameConfig();
			_instance.gameConfugrations = new HashMap();
		}
		return _instance;
	}

	/**
	 * Synchronized so that two concurrent fetches don't interleave their writes to configMap and
	 * the table. Calling it again for the same platform replaces that platform's map.
	 */
	public synchronized void InitGameConfig(int targetPlatform) {
	    if (gameConfugrations == null) {
            gameConfugrations = new HashMap();
        }
	    String content= GdpGlue.getGameConfig();
	    // A response containing this marker means the fetch failed: net status is set to false and
	    // the table is left untouched.
	    if (content.contains("error connection")) {
	        SocialContainer.instance().setNetStatus(false);
            return;
        }
	    SocialContainer.instance().setNetStatus(true);
        try {
            JSONObject result= new JSONObject(content);
            // A status other than "sucess" is only logged, and parsing goes on, so a failing body
            // still yields a map if it carries d.map.
            if (result.get("m").toString().compareTo("sucess")!=0) {
                Log.e("GDP init error", "GDP init error");
            }
            JSONObject dataJson= result.getJSONObject("d");
            JSONObject configJson= dataJson.getJSONObject("map");

            Log.d("configuration", configJson.toString());
            // Values keep their JSON types. The getters cast to String, so any key they read must
            // hold a JSON string.
            Iterator<String> configKeys= configJson.keys();
            configMap= new HashMap();
            while (configKeys.hasNext()) {
                String nextKey= configKeys.next();
                Object value= configJson.get(nextKey);
                configMap.put(nextKey, value);
            }
            // The map is filed only after the whole copy succeeds. On a JSONException the platform
            // gets no entry and its getters throw, even though net status was already set to true.
            gameConfugrations.put(targetPlatform, configMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

	/**
	 * Reads a flat XML document into configMap, making each element directly under the root one
	 * entry; for example, <config><app_id>abc</app_id></config> gives app_id -> abc.
	 */
	public void InitTestGameConfig(InputStream configs) {
        DocumentBuilderFactory docBuilderFactory= DocumentBuilderFactory.newInstance();
        // refuse DOCTYPE declarations so no external entities get resolved
        try {
            docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            docBuilderFactory.setExpandEntityReferences(false);
        }
        DocumentBuilder docBuilder= null;
        try {
            docBuilder= docBuilderFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        Document doc= null;
        try {
            doc= docBuilder.parse(configs);
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Element root= doc.getDocumentElement();
        NodeList secondList= root.getChildNodes();
        int length= secondList.getLength();
        configMap= new HashMap();
        for (int i= 0; i< length; ++i) {
            Node secondNode= secondList.item(i);
            if (secondNode== null) continue;
            NamedNodeMap attributes= secondNode.getAttributes();
            // DOM returns no attribute map for text and comment nodes, so this check keeps only
            // child elements.
            if(attributes== null) continue;
            String key= secondNode.getNodeName();
            // Only the first child's value is taken, so an element's text must be its only or
            // first child.
            String value= secondNode.getFirstChild().getNodeValue();
            configMap.put(key, value);
        }
    }

	/**
	 * Throws java.lang.Error rather than an Exception, so a catch of Exception won't stop it; the
	 * platform must be initialized first.
	 */
	public String getAppId(int platform) {
	    String result= null;
	    if (gameConfugrations== null||gameConfugrations.get(platform)== null) {
            throw new Error("Platform "+ platform+ " has not been login");
        }
	    if (((HashMap)gameConfugrations.get(platform)).containsKey("app_id")) {
	        result= (String)((HashMap)gameConfugrations.get(platform)).get("app_id");
        }
		return result;
	}

	public String getCompanyId(int platform) {
	    String result= null;
	    if (gameConfugrations== null||gameConfugrations.get(platform)== null) {
            throw new Error("Platform "+ platform+ " has not been login");
        }
	    if (((HashMap)gameConfugrations.get(platform)).containsKey("company_id")) {
	        result= (String)((HashMap)gameConfugrations.get(platform)).get("company_id");
        }
		return result;
	}

	/**
	 * Reads the same sns_api_key entry as getSNSApiKey.
	 */
	public String getConsumerKey(int platform) {
	    String result= null;
	    if (gameConfugrations== null||gameConfugrations.get(platform)== null) {
            throw new Error("Platform "+ platform+ " has not been login");
        }
	    if (((HashMap)gameConfugrations.get(platform)).containsKey("sns_api_key")) {
	        result= (String)((HashMap)gameConfugrations.get(platform)).get("sns_api_key");
        }
		return result;
	}

	/**
	 * Reads sns_secret_key, the key setConsumerSecret writes; getSnsSecret reads a different key,
	 * sns_secret.
	 */
	public String getConsumerSecret(int platform) {
	    String result= null;
	    if (gameConfugrations== null||gameConfugrations.get(platform)== null) {
            throw new Error("Platform "+ platform+ " has not been login");
        }
	    if (((HashMap)gameConfugrations.get(platform)).containsKey("sns_secret_key")) {
	        result= (String)((HashMap)gameConfugrations.get(platform)).get("sns_secret_key");
        }
		return result;
	}

	public String getGameLangType(int platform) {
	    String result= null;
	    if (gameConfugrations== null||gameConfugrations.get(platform)== null) {
            throw new Error("Platform "+ platform+ " has not been login");
        }
	    if (((HashMap)gameConfugrations.get(platform)).containsKey("lang")) {
	        result= (String)((HashMap)gameConfugrations.get(platform)).get("lang");
        }
		return result;
	}

	public String getGameTitle(int platform) {
	    String result= null;
	    if (gameConfugrations== null||gameConfugrations.get(platform)== null) {
            throw new Error("Platform "+ platform+ " has not been login");
        }
	    if (((HashMap)gameConfugrations.get(platform)).containsKey("game_title")) {
	        result= (String)((HashMap)gameConfugrations.get(platform)).get("game_title");
        }
		return result;
	}

	/**
	 * The version is stored under the short key v.
	 */
	public String getGameVersion(int platform) {
	    String result= null;
	    if (gameConfugrations== null||gameConfugrations.get(platform)== null) {
            throw new Error("Platform "+ platform+ " has not been login");
        }
	    if (((HashMap)gameConfugrations.get(platform)).containsKey("v")) {
	        result= (String)((HashMap)gameConfugrations.get(platform)).get("v");
        }
		return result;
	}

	/**
	 * Counts the platforms filed so far, and gives 0 if the table is null.
	 */
	public int getPlatformCount() {
	    int count= 0;
	    if(gameConfugrations== null) return count;
	    return gameConfugrations.size();
	}

	public String getSNSApiKey(int platform) {
        String result= null;
        if (gameConfugrations== null||gameConfugrations.get(platform)== null) {
            throw new Error("Platform "+ platform+ " has not been login");
        }
        if (((HashMap)gameConfugrations.get(platform)).containsKey("sns_api_key")) {
            result= (String)((HashMap)gameConfugrations.get(platform)).get("sns_api_key");
        }
        return result;
	}

    public String getSNSAppId(int platform) {
        String result= null;
        if (gameConfugrations== null||gameConfugrations.get(platform)== null) {
            throw new Error("Platform "+ platform+ " has not been login");
        }
        if (((HashMap)gameConfugrations.get(platform)).containsKey("sns_app_id")) {
            result= (String)((HashMap)gameConfugrations.get(platform)).get("sns_app_id");
        }
        return result;
    }

    public String getSnsKey(int platform) {
        String result= null;
        if (gameConfugrations== null||gameConfugrations.get(platform)== null) {
            throw new Error("Platform "+ platform+ " has not been login");
        }
        if (((HashMap)gameConfugrations.get(platform)).containsKey("sns_key")) {
            result= (String)((HashMap)gameConfugrations.get(platform)).get("sns_key");
        }
        return result;
    }

    public String getSnsSecret(int platform) {
        String result= null;
        if (gameConfugrations== null||gameConfugrations.get(platform)== null) {
            throw new Error("Platform "+ platform+ " has not been login");
        }
        if (((HashMap)gameConfugrations.get(platform)).containsKey("sns_secret")) {
            result= (String)((HashMap)gameConfugrations.get(platform)).get("sns_secret");
        }
        return result;
    }

    public String getSnsType(int platform) {
        String result= null;
        if (gameConfugrations== null||gameConfugrations.get(platform)== null) {
            throw new Error("Platform "+ platform+ " has not been login");
        }
        if (((HashMap)gameConfugrations.get(platform)).containsKey("sns_type")) {
            result= (String)((HashMap)gameConfugrations.get(platform)).get("sns_type");
        }
        return result;
    }

    /**
     * Returns the filed platform ids in HashMap iteration order, which is unspecified; an empty
     * table gives a zero-length array. The array is sized exactly, so toArray fills it in place.
     */
    public Integer[] getSnsTypes() {
        Integer[] result= null;
        if(gameConfugrations== null)
            return result;
        result= new Integer[gameConfugrations.size()];
        gameConfugrations.keySet().toArray(result);    
        return result;
    }

	/**
	 * Overwrites the secret in the platform's live map, so the change lasts until InitGameConfig
	 * replaces that map.
	 */
	public void setConsumerSecret(int platform, String consumerSecret) {
	    if (gameConfugrations== null||gameConfugrations.get(platform)== null) {
            throw new Error("Platform "+ platform+ " has not been login");
        }
	    ((HashMap)gameConfugrations.get(platform)).put("sns_secret_key", consumerSecret);
	}

}
