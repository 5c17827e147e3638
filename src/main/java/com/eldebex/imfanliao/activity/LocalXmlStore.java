/*
 * Stores a contact and lists of dishes as small XML files in the app's private files directory,
 * reading them with Android's pull parser and writing with XmlSerializer. saveDishes writes one
 * dish element per BooK, and loadDishes reads it back by attribute position, so the two must keep
 * the same attribute order. Nothing here writes orderinfo.xml; loadOrderInfo only reads it. Each
 * method dereferences context, so callers need the constructor that takes one.
 */
package com.eldebex.imfanliao.activity;

import android.content.Context;
import android.util.Xml;

import com.eldebex.imfanliao.bean.BooK;
import com.eldebex.imfanliao.bean.Contact;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class LocalXmlStore {
	
	Context context;
	
	/**
	 * Leaves context null, and every method here would then throw NullPointerException.
	 */
	public LocalXmlStore(){}
	
	public LocalXmlStore(Context context){
		this.context = context;
	}
	
	/**
	 * Returns null when the file is absent or holds no order element. If there are several, the
	 * last one wins. Attributes are read by index 0 to 3 as name, email, phone and remark, so
	 * their order in the file matters and their names do not.
	 */
	public Contact loadOrderInfo() throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		Contact contact = null;

		if (new File("/data/data/" + context.getPackageName() + "/files/"+"orderinfo.xml").exists()) {
			FileInputStream in = new FileInputStream("/data/data/" + context.getPackageName() + "/files/"+"orderinfo.xml");
			try {
			parser.setInput(in, "UTF-8");
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:

					if ("order".equals(parser.getName())) {

						contact = new Contact();
						
						contact.setName(new String(parser.getAttributeValue(0)));
						contact.setEmail(new String(parser.getAttributeValue(1)));
						contact.setPhone(new String(parser.getAttributeValue(2)));
						contact.setRemark(new String(parser.getAttributeValue(3)));
					}
					break;
				}
				eventType = parser.next();
			}
			} finally {
				// Closing in finally releases the stream even when parsing throws.
				in.close();
			}
		}

		return contact;
	}

	/**
	 * Overwrites orderId.xml and returns that filename. An empty list writes an empty dishes
	 * element. Each element must be a BooK, or the cast throws ClassCastException.
	 */
	public String saveDishes(String orderId, List dishes) throws IOException {
		String filename = orderId + ".xml";
		FileOutputStream fos = context.openFileOutput(orderId + ".xml",
				Context.MODE_PRIVATE);
		try {

		XmlSerializer serializer = Xml.newSerializer();

		serializer.setOutput(fos, "UTF-8");

		serializer.startDocument("UTF-8", true);
		serializer.startTag(null, "dishes");
		Iterator iterator = dishes.iterator();
		while (iterator.hasNext()) {
			 BooK  dish= (BooK) iterator.next();
			serializer.startTag(null, "dish");
			// Attribute order (id, name, price, num, discount) must match the positional reads in
			// loadDishes.
			serializer.attribute(null, "id", dish.getId() + "");
			// Concatenating with "" turns a null title into the text "null" rather than throwing.
			serializer.attribute(null, "name", dish.getTitle() + "");
			serializer.attribute(null, "price", dish.getPrice() + "");
			serializer.attribute(null, "num", dish.getStock() + "");
			serializer.attribute(null, "discount", dish.getDiscount() + "");
			serializer.endTag(null, "dish");
		}

		serializer.endTag(null, "dishes");
		serializer.endDocument();
		} finally {
			fos.close();
		}
		return filename;
	}
	
	/**
	 * Has no existence check, unlike loadOrderInfo, so a missing file throws
	 * FileNotFoundException. A non-numeric id, price, num or discount throws
	 * NumberFormatException.
	 */
	public List loadDishes(String orderId) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		BooK dish = null;
		List dishes = null;


		FileInputStream in = new FileInputStream("/data/data/" + context.getPackageName() + "/files/"+orderId+".xml");
		try {
		parser.setInput(in, "UTF-8");
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {

			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:

				// START_DOCUMENT is the parser's first event, so the list exists before any
				// END_TAG adds to it. A file with no dish elements returns an empty list.
				dishes = new ArrayList();
				break;
			case XmlPullParser.START_TAG:

				if ("dish".equals(parser.getName())) {

					dish = new BooK();
					
					dish.setId(new Integer(parser.getAttributeValue(0)));
					dish.setTitle(new String(parser.getAttributeValue(1)));
					dish.setPrice(new Double(parser.getAttributeValue(2)));
					dish.setStock(new Integer(parser.getAttributeValue(3)));
					dish.setDiscount(new Double(parser.getAttributeValue(4)));
				}
				break;
			case XmlPullParser.END_TAG:
				 if ("dish".equals(parser.getName())) {
				
					 // A dish is added on its closing tag, once per element, even though all its
					 // fields came from the start tag.
					 dishes.add(dish);
					 dish = null;
				 }
				break;
			}
			eventType = parser.next();
		}
	

		} finally {
			in.close();
		}
		return dishes;
	}


}
