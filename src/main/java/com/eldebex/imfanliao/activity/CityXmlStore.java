/*
 * Saves a city's districts as a private XML file named after the city and reads them back.
 * saveCities writes a <city> root holding one <district> element per NameValue, with the name as
 * attribute and the value as text. loadCities lists the district names as Memo items, and
 * loadDistricts lists one district's comma-separated text as Label items; each puts a fixed "all"
 * entry first. The loaders read files that saveCities wrote.
 */
package com.eldebex.imfanliao.activity;

import android.content.Context;
import android.util.Xml;

import com.eldebex.imfanliao.bean.Label;
import com.eldebex.imfanliao.bean.Memo;
import com.eldebex.imfanliao.bean.NameValue;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class CityXmlStore {

	Context context;

	public CityXmlStore() {
	}

	public CityXmlStore(Context paramContext) {
		this.context = paramContext;
	}

	public final String saveCities(String paramString, List paramList)
			throws IOException {
		String str = paramString + ".xml";
		// Mode 0 is Context.MODE_PRIVATE, so an existing file with this name is replaced and only
		// this app can read it.
		FileOutputStream localFileOutputStream = this.context.openFileOutput(str, 0);
		try {
		XmlSerializer localXmlSerializer = Xml.newSerializer();
		localXmlSerializer.setOutput(localFileOutputStream, "UTF-8");
		localXmlSerializer.startDocument("UTF-8", Boolean.valueOf(true));
		localXmlSerializer.startTag(null, "city");
		Iterator localIterator = paramList.iterator();
		while (localIterator.hasNext()) {
			NameValue localNameValue = (NameValue) localIterator.next();
			localXmlSerializer.startTag(null, "district");
			localXmlSerializer.attribute(null, "name", localNameValue.getName());
			localXmlSerializer.text(localNameValue.getValue());
			localXmlSerializer.endTag(null, "district");
		}
		localXmlSerializer.endTag(null, "city");
		localXmlSerializer.endDocument();
		} finally {
			localFileOutputStream.close();
		}
		return str;
	}

	public final List loadCities(String paramString)
			throws IOException, XmlPullParserException {
		// Reads from the package's files directory through an absolute path; a missing file throws
		// FileNotFoundException, which is an IOException.
		String filePath = "/data/data/" + this.context.getPackageName()
				+ "/files/" + paramString + ".xml";
		FileInputStream localFileInputStream = new FileInputStream(filePath);
		try {
		XmlPullParser localXmlPullParser = Xml.newPullParser();
		localXmlPullParser.setInput(localFileInputStream, "UTF-8");
		List localList = null;
		// Loops until END_DOCUMENT (1), where the list built so far is returned; event types other
		// than 0 and 2 fall through the switch.
		for (int i = localXmlPullParser.getEventType();; i = localXmlPullParser
				.next()) {
			if (i == 1)
				return localList;
			switch (i) {
			case 0: // START_DOCUMENT
				// getEventType reports START_DOCUMENT first, so the list exists before any
				// district tag is added to it.
				localList = new ArrayList();
				Memo allDistrictsMemo = new Memo();
				allDistrictsMemo.setMemo("全部商圈");
				localList.add(allDistrictsMemo);
				break;
			case 2: // START_TAG
				String tagName = localXmlPullParser.getName();
				if (!"district".equals(tagName))
					break;
				Memo districtMemo = new Memo();
				districtMemo.setMemo(localXmlPullParser.getAttributeValue(0));
				localList.add(districtMemo);
			}
		}
		} finally {
			localFileInputStream.close();
		}
	}

	public final List loadDistricts(String paramString1, String paramString2)
			throws IOException, XmlPullParserException {
		String filePath = "/data/data/" + this.context.getPackageName()
				+ "/files/" + paramString1 + ".xml";
		FileInputStream localFileInputStream = new FileInputStream(filePath);
		try {
		XmlPullParser localXmlPullParser = Xml.newPullParser();
		localXmlPullParser.setInput(localFileInputStream, "UTF-8");
		Object localObject = null;
		// Returns early on the matching district; if none matches, the loop ends at END_DOCUMENT
		// and only the "all" entry comes back.
		for (int i = localXmlPullParser.getEventType(); i != 1; i = localXmlPullParser
				.next())
			switch (i) {
			default:
				break;
			case 0: // START_DOCUMENT
				localObject = new ArrayList();
				Label allTownshipsLabel = new Label();
				allTownshipsLabel.setLabel("全部");
				((List) localObject).add(allTownshipsLabel);
				break;
			case 2: // START_TAG
				String tagName = localXmlPullParser.getName();
				if ("district".equals(tagName)) {
					String districtName = localXmlPullParser.getAttributeValue(0);
					if (districtName.equals(paramString2)) {
						// nextText reads the element's text; "a,b,c" yields three labels after the
						// "all" entry, and empty text yields one empty label.
						String[] arrayOfString = localXmlPullParser.nextText()
								.split(",");
						int j = 0;
						while (j < arrayOfString.length) {
							Label townshipLabel = new Label();
							townshipLabel.setLabel(arrayOfString[j]);
							((List) localObject).add(townshipLabel);
							j++;
						}
						return (List) localObject;
					}
				}
				break;
			}
		return (List) localObject;
		} finally {
			localFileInputStream.close();
		}
	}
}
