package fme;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

abstract class CBData_Comum
{
	String tag = "";
	boolean started = false;   // false: página desligada

	public String getPagina() {
		return "";
	}

	// aviso de alteração noutro objecto (ligado por bind_…)
	public void on_external_update(String tag) {}

	// depois de abrir um ficheiro
	void after_open() {}

	abstract String to_xml();

	// e null: elemento ausente, o objecto fica vazio
	abstract void read_xml(Element e);

	// filho directo com esse nome, ou null
	static Element xml_child(Element e, String name) {
		if (e == null) return null;
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && n.getNodeName().equals(name)) return (Element) n;
		return null;
	}
}
