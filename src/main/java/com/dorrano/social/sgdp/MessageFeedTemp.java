/*
 * Holds message and feed templates, each a HashMap from field name to value, in two maps keyed by
 * the template's id, plus one game configuration string. initTestTemps fills both maps from an XML
 * stream and replaces whatever they held before. setMessageTemp and setFeedTemp instead add
 * JSON-supplied templates into the existing maps, where a template whose id already exists is
 * replaced. setGlobalGameConfig flattens the children of every game element into a JSON-style
 * object string. The id getters return null for unknown ids.
 */
package com.dorrano.social.sgdp;

import java.io.ByteArrayInputStream;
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MessageFeedTemp {
	private static MessageFeedTemp _instance;
	public static final String SNS_MESSAGE = "message";
	public static final String SNS_FEED = "feed";
	/**
	 * Template id to field map; the field maps hold Strings when loaded from XML and whatever
	 * org.json returns (String, Number, JSONObject and so on) when loaded from JSON.
	 */
	private HashMap messages;
	private HashMap feeds;
	/**
	 * Output of setConfig, "" when the input reported a connection error; null until
	 * setGlobalGameConfig is called.
	 */
	private String game_config;
	private String type;

	public MessageFeedTemp() {
		super();
		// Creating both maps here lets the getters and the JSON setters work before any XML has
		// been loaded.
		initAttr();
	}

	private void initAttr() {
		messages = new HashMap();
		feeds = new HashMap();
	}

	// Turns the child elements of every <game> node into a flat JSON object string.
	private String setConfig(String iStream){
		Document doc = null;
		// Input containing the marker text skips parsing entirely and yields an empty string
		// instead of a JSON object.
		if(!iStream.contains("error connection")){
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				// Asks the parser to reject any DOCTYPE declaration; if the parser lacks that
				// feature, the exception is swallowed and parsing goes ahead without it.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// the parser does not support this feature
			}
			DocumentBuilder builder = null;
			try {
				builder = factory.newDocumentBuilder();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
			InputStream istrem = new ByteArrayInputStream(iStream.getBytes());
			try {
				doc = builder.parse(istrem);
			} catch (SAXException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			Element root = doc.getDocumentElement();		
			// getElementsByTagName searches all descendants in document order, so nested game
			// elements are collected too.
			NodeList gameList = root.getElementsByTagName("game");
			int gameNode= gameList.getLength();
			String configString = "{";
			// Counted across all game elements rather than per game, so a comma separates pairs
			// even when they come from different games.
			int nodeCount = 0;
			for (int i = 0; i < gameNode; i++) {
				Node node_game = gameList.item(i);
				if(node_game == null){
					continue;
				}
				if(node_game.getAttributes()==null){
					continue;
				}
				NodeList childNodes = node_game.getChildNodes();
				int num = childNodes.getLength();
				for (int j = 0; j < num; j++) {
					Node node = childNodes.item(j);
					// Only element children become pairs; whitespace text and comments between
					// them are ignored.
					if(node.getNodeType() == Node.ELEMENT_NODE){
						if(nodeCount!=0){
							configString = configString+",";
						}
						// An element that is empty, or whose first child has no node value, gets a
						// single space; only the first child is read, so mixed content keeps just
						// its first piece.
						String nodecontent = " ";
						if(node.getFirstChild()!=null){
							if(node.getFirstChild().getNodeValue()!=null)
							    nodecontent = node.getFirstChild().getNodeValue();
						}
						// Names and values are inserted as they stand, e.g.
						// <game><a>1</a><b/></game> gives {"a":"1","b":" "}, and a name repeated
						// in two games appears twice.
						configString = configString + "\"" + node.getNodeName()+"\""+":"+"\""+nodecontent+"\"";
						nodeCount += 1;
					}												
				}
			}	
			String complete = configString + "}";	
			return complete;	
		}else{
			return "";
		}
				
	}
	 
	public HashMap getFeedTempById(String id) {
		// Looks the id up in the key set first, so an absent id returns null rather than failing
		// on the cast.
		return feeds.keySet().contains(id) ? (HashMap) feeds.get(id) : null;
	}

	public String getGlobalGameConfig() {
		return this.game_config;
	}

	public HashMap getMessageTempById(String id) {
		return messages.keySet().contains(id) ? (HashMap) messages.get(id)
				: null;
	}

	/**
	 * Parses the stream, then rebuilds both maps from scratch, so templates added earlier through
	 * the JSON setters are discarded.
	 */
	public void initTestTemps(InputStream iStream) {
		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// the parser does not support this feature
		}
		DocumentBuilder builder = null;
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		try {
			doc = builder.parse(iStream);
		} catch (SAXException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		Element root = doc.getDocumentElement();
		// Each messages element is one template; its fields are the first id, title, title_link
		// and body descendants, and each is stored under its tag name.
		messages = new HashMap();
		NodeList messages_node = root.getElementsByTagName("messages");
		for (int i = 0; i < messages_node.getLength(); i++) {
			HashMap _message_temp = new HashMap();
			Element temp_node = (Element) messages_node.item(i);
			// The id is stored under the key "id", which is what the put at the end of this loop
			// reads back to register the template.
			_message_temp.put(temp_node.getElementsByTagName("id").item(0)
					.getNodeName(),
					temp_node.getElementsByTagName("id").item(0).getFirstChild()
							.getNodeValue());
			String item_title_name = temp_node.getElementsByTagName("title")
					.item(0).getNodeName();
			String item_title_context = temp_node.getElementsByTagName("title")
					.item(0).getFirstChild().getNodeValue();
			item_title_context = (item_title_context == null || item_title_context == "") ? " "
					: item_title_context;
			_message_temp.put(item_title_name, item_title_context);
			String item_title_link_name = temp_node.getElementsByTagName(
					"title_link").item(0).getNodeName();
			// A title_link with no children becomes a single space instead of reading a missing
			// first child.
			String item_title_link_context = temp_node
					.getElementsByTagName("title_link").item(0).hasChildNodes() ? temp_node
					.getElementsByTagName("title_link").item(0).getFirstChild()
					.getNodeValue()
					: " ";
			item_title_link_context = (item_title_link_context == null || item_title_link_context == "") ? " "
					: item_title_link_context;
			_message_temp.put(item_title_link_name, item_title_link_context);
			String item_body_name = temp_node.getElementsByTagName("body")
					.item(0).getNodeName();
			String item_body_context_cdata = temp_node
					.getElementsByTagName("body").item(0).hasChildNodes() ? temp_node
					.getElementsByTagName("body").item(0).getFirstChild()
					.getNodeValue()
					: "";
			String item_body_context = temp_node.getElementsByTagName("body")
					.item(0).getFirstChild().getNodeValue();
			item_body_context = (item_body_context == null || item_body_context == "") ? " "
					: item_body_context;
			_message_temp.put(item_body_name, item_body_context);
			// Templates are keyed by id, so a later messages element with the same id replaces the
			// earlier one.
			messages.put((String) _message_temp.get("id"), _message_temp);
		}
		feeds = new HashMap();
		// Each feeds element is read the same way, with img and img_link fields in addition to the
		// title, title_link and body fields.
		messages_node = root.getElementsByTagName("feeds");
		for (int i = 0; i < messages_node.getLength(); i++) {
			HashMap _feed_temp = new HashMap();
			Element temp_node = (Element) messages_node.item(i);
			_feed_temp.put(temp_node.getElementsByTagName("id").item(0)
					.getNodeName(),
					temp_node.getElementsByTagName("id").item(0).getFirstChild()
							.getNodeValue());
			String item_title_name = temp_node.getElementsByTagName("title")
					.item(0).getNodeName();
			String item_title_context = temp_node.getElementsByTagName("title")
					.item(0).getFirstChild().getNodeValue();
			item_title_context = (item_title_context == null || item_title_context == "") ? " "
					: item_title_context;
			_feed_temp.put(item_title_name, item_title_context);
			String item_title_link_name = temp_node.getElementsByTagName(
					"title_link").item(0).getNodeName();
			String item_title_link_context = temp_node
					.getElementsByTagName("title_link").item(0).hasChildNodes() ? temp_node
					.getElementsByTagName("title_link").item(0).getFirstChild()
					.getNodeValue()
					: " ";
			item_title_link_context = (item_title_link_context == null || item_title_link_context == "") ? " "
					: item_title_link_context;
			_feed_temp.put(item_title_link_name, item_title_link_context);
			String item_body_name = temp_node.getElementsByTagName("img")
					.item(0).getNodeName();
			String item_body_context_cdata = temp_node
					.getElementsByTagName("img").item(0).hasChildNodes() ? temp_node
					.getElementsByTagName("img").item(0).getFirstChild()
					.getNodeValue()
					: " ";
			item_body_context_cdata = (item_body_context_cdata == null || item_body_context_cdata == "") ? " "
					: item_body_context_cdata;
			_feed_temp.put(item_body_name, item_body_context_cdata);
			String img_link_name = temp_node.getElementsByTagName("img_link")
					.item(0).getNodeName();
			String img_link_context = temp_node.getElementsByTagName("img_link")
					.item(0).hasChildNodes() ? temp_node.getElementsByTagName(
					"img_link").item(0).getFirstChild().getNodeValue() : " ";
			img_link_context = (img_link_context == null || img_link_context == "") ? " "
					: img_link_context;
			_feed_temp.put(img_link_name, img_link_context);
			String item_body_name2 = temp_node.getElementsByTagName("body")
					.item(0).getNodeName();
			if (temp_node.getElementsByTagName("body").item(0).hasChildNodes()) {
				String item_body_context2_cdata = temp_node
						.getElementsByTagName("body").item(0).getFirstChild()
						.getNodeValue();
			}
			// Only the first child of body is read, so the stored body text is the first text or
			// CDATA node under it.
			String item_body_context2 = temp_node.getElementsByTagName("body")
					.item(0).getFirstChild().getNodeValue();
			item_body_context2 = (item_body_context2 == null || item_body_context2 == "") ? " "
					: item_body_context2;
			_feed_temp.put(item_body_name2, item_body_context2);
			feeds.put((String) _feed_temp.get("id"), _feed_temp);
		}
	}
	
	
	/**
	 * Each top-level value must be a JSON object; its own keys are copied into a new map, and the
	 * outer key is not used for indexing.
	 */
	public void setFeedTemp(JSONObject feed_json) {
		Iterator it = feed_json.keys();
		JSONObject feed_temp;
		String key;
		try {
			while (it.hasNext()) {
				key = (String) it.next();
				feed_temp = feed_json.getJSONObject(key);
				Iterator feed_it = feed_temp.keys();
				String feed_key;
				HashMap _tempFeed = new HashMap();
				while (feed_it.hasNext()) {
					feed_key = (String) feed_it.next();
					// Values are stored as org.json returns them, without conversion to strings.
					_tempFeed.put(feed_key, feed_temp.get(feed_key));
				}			
				// The inner "id" value is the map key: a missing id stores the template under
				// null, and a non-string id throws ClassCastException, which the JSONException
				// handler does not catch.
				feeds.put((String) _tempFeed.get("id"), _tempFeed);
			}
		} catch (JSONException e) {
			// A JSONException stops the loop, but templates already added stay in the map.
			e.printStackTrace();
		}
	}

	public void setGlobalGameConfig(String config_node) {
		// Replaces any previous configuration, including with "" when the input reports a
		// connection error.
		this.game_config = setConfig(config_node);
		
	}


	/**
	 * Works exactly like setFeedTemp but fills the message map, keying each copied template by its
	 * "id" field.
	 */
	public void setMessageTemp(JSONObject msg_json) {
		Iterator it = msg_json.keys();
		JSONObject msg_temp;
		String key;
		try {
			while (it.hasNext()) {
				key = (String) it.next();
				msg_temp = msg_json.getJSONObject(key);
				Iterator msg_it = msg_temp.keys();
				String msg_key;
				HashMap _tempMsg = new HashMap();
				while (msg_it.hasNext()) {
					msg_key = (String) msg_it.next();
					_tempMsg.put(msg_key, msg_temp.get(msg_key));
				}
				messages.put((String) _tempMsg.get("id"), _tempMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		
	}


}
