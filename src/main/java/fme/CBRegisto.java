/*
 * Holds a record as an ordered Vector of CHCampo fields and moves their values between the page
 * components, XML and the rule hook on_update. Subclasses fill Campos in their constructor and
 * override on_update and on_xml. to_xml and read_xml do nothing unless started is true.
 */
package fme;

import java.util.Vector;

import org.w3c.dom.Element;

// registo: um conjunto de campos
class CBRegisto extends CBData_Comum
{
	Vector Campos = new Vector();   // CHCampo

	CHCampo getByName(String tag) {
		for (int i = 0; i < Campos.size(); i++)
			if (((CHCampo) Campos.elementAt(i)).tag.equals(tag)) return (CHCampo) Campos.elementAt(i);
		return null;
	}

	void extract() {
		for (int i = 0; i < Campos.size(); i++)
			((CHCampo) Campos.elementAt(i)).extract();
	}

	boolean isEmpty() {
		for (int i = 0; i < Campos.size(); i++)
			if (!((CHCampo) Campos.elementAt(i)).isEmpty()) return false;
		return true;
	}

	// regras: alteração do campo tag
	void on_update(String tag) {}

	// xml extra escrito a seguir ao campo tag
	String on_xml(String tag) {
		return "";
	}

	void Clear() {
		for (int i = 0; i < Campos.size(); i++)
			((CHCampo) Campos.elementAt(i)).clear();
		// Every field is cleared before any on_update fires, so a rule that reads a sibling field
		// already sees it empty.
		for (int i = 0; i < Campos.size(); i++)
			on_update(((CHCampo) Campos.elementAt(i)).tag);
	}

	String to_xml() {
		if (!started) return "";
		String s = "<" + tag + ">\n";
		for (int i = 0; i < Campos.size(); i++) {
			CHCampo c = (CHCampo) Campos.elementAt(i);
			// getStringValue extracts from the component first, so the file gets what is on
			// screen; on_xml output lands right after that field.
			s += _lib.xml_encode(c.tag, c.getStringValue()) + on_xml(c.tag);
		}
		return s + "</" + tag + ">\n";
	}

	void read_xml(Element e) {
		if (!started) return;
		for (int i = 0; i < Campos.size(); i++) {
			CHCampo c = (CHCampo) Campos.elementAt(i);
			Element x = xml_child(e, c.tag);
			// A field with no element in the file, or with e null, is set to empty rather than
			// kept, and its rule then runs in field order.
			c.setStringValue(x == null ? "" : x.getTextContent());
			on_update(c.tag);
		}
	}
}
