/*
 * Parses the settings XML into a Data object with a SAX handler. Each element's text is gathered
 * into a buffer and, when the element closes, stored on the Data by element name. Meanwhile
 * leftitem blocks build LeftItem objects into a list that is attached when data closes. Elements
 * are matched by local name only, at any depth, and unknown names are ignored.
 */
package com.evtatec.project.util;

import android.util.Log;

import com.evtatec.project.model.Data;
import com.evtatec.project.model.LeftItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxBookParser implements BookParser {
	@Override
	public Data parse(InputStream is) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness is needed because the handler matches on localName, which the parser
		// fills in only in this mode.
		factory.setNamespaceAware(true);
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		MyHandler handler = new MyHandler();
		// Any exception from the handler, such as a number that fails to parse, stops parsing and
		// is thrown from parse.
		parser.parse(is, handler);
		return handler.getData();
	}

	private class MyHandler extends DefaultHandler {
		private List<LeftItem> items;
		private LeftItem item;
		private StringBuilder builder;
		private Data data;

		public Data getData() {
			return data;
		}

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			items = new ArrayList<LeftItem>();
			builder = new StringBuilder();
		}

		@Override
		public void startElement(String uri, String localName, String qname,
				Attributes attr) throws SAXException {
			super.startElement(uri, localName, qname, attr);
			// Clears text left from earlier elements, so the buffer holds only text after the most
			// recent start tag; for <title>2</title> it holds "2" when title closes.
			builder.setLength(0);
			if (localName.equals("data")) {
				this.data = new Data();
			} else if (localName.equals("leftitem")) {
				this.item = new LeftItem();
			}
		}

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			super.characters(ch, start, length);
			// Text can arrive in several calls, so each call appends; startElement empties the
			// buffer, and endElement reads the element's whole text.
			builder.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qname)
				throws SAXException {
			super.endElement(uri, localName, qname);
			if (localName.equals("title")) {
				Log.e("", "title is ---------" + builder.toString());
				// Integer.valueOf throws NumberFormatException for text such as " 2" or an empty
				// element, and data is null if this element appears before a data element opens.
				data.setTitle(Integer.valueOf(builder.toString()));
				
			} else if (localName.equals("trefresh")) {
				data.setTrefresh(Integer.valueOf(builder.toString()));
			} else if (localName.equals("bar")) {
				data.setBar(Integer.valueOf(builder.toString()));
			} else if (localName.equals("left")) {
				data.setLeft(Integer.valueOf(builder.toString()));
			} else if (localName.equals("splashnum")) {
				data.setSplashNum(Integer.valueOf(builder.toString()));
			} else if (localName.equals("push")) {
				data.setPush(Integer.valueOf(builder.toString()));
			} else if (localName.equals("pushkey")) {
				data.setPushKey(builder.toString());
			} else if (localName.equals("pushmid")) {
				data.setPushMerchantId(builder.toString());
			} else if (localName.equals("update")) {
				data.setUpdate(Integer.valueOf(builder.toString()));
			} else if (localName.equals("pgykey")) {
				data.setPgyKey(builder.toString());
			} else if (localName.equals("tongji")) {
				data.setTongJi(Integer.valueOf(builder.toString()));
			} else if (localName.equals("adapter")) {
				data.setAdapter(Integer.valueOf(builder.toString()));
			} else if (localName.equals("share")) {
				data.setShare(Integer.valueOf(builder.toString()));
			} else if (localName.equals("welcome")) {
				data.setWelcome(Integer.valueOf(builder.toString()));
			} else if (localName.equals("showpic")) {
				data.setShowPic(Integer.valueOf(builder.toString()));
			} else if (localName.equals("showflag")) {
				data.setShowFlag(Integer.valueOf(builder.toString()));
			} else if (localName.equals("bottom")) {
				data.setBottom(Integer.valueOf(builder.toString()));

			} else if (localName.equals("url")) {
				// If no leftitem has opened yet, item is null here and this throws
				// NullPointerException; name and type below behave the same.
				item.setUrl(builder.toString());

			} else if (localName.equals("name")) {
				item.setName(builder.toString());

			} else if (localName.equals("type")) {
				item.setType(Integer.valueOf(builder.toString()));

			} else if (localName.equals("leftitem")) {
				// Each leftitem start creates a fresh LeftItem, so every list entry is a distinct
				// object.
				items.add(item);
			} else if (localName.equals("data")) {
				// The list is attached only when data closes; if the document has no data element,
				// getData returns null.
				data.setItems(items);
			}
		}
	}
}
