/*
 * Loads /fme/config.xml once, when the class is first used, into static collections. Top-level
 * param elements go into hconfig under their nome attribute. Each pagina element becomes {tag,
 * caption, params} in paginas, in document order. Any read or parse failure becomes a
 * RuntimeException, so class initialisation fails.
 */
package fme;

import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Configuração do formulário (recurso /fme/config.xml):
 * parâmetros gerais e lista das páginas com os seus parâmetros
 */
class CParseConfig
{
	static HashMap hconfig = new HashMap();
	static Vector paginas = new Vector();	// Object[] {tag, caption, HashMap params}

	static {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(CParseConfig.class.getResourceAsStream("/fme/config.xml")).getDocumentElement();
			NodeList l = root.getChildNodes();
			for (int i = 0; i < l.getLength(); i++) {
				if (!(l.item(i) instanceof Element)) continue;
				Element e = (Element) l.item(i);
				if (e.getTagName().equals("param"))
					hconfig.put(e.getAttribute("nome"), e.getAttribute("valor"));
				else if (e.getTagName().equals("pagina")) {
					HashMap params = new HashMap();
					// getElementsByTagName matches param elements at any depth inside the pagina,
					// not only direct children.
					NodeList p = e.getElementsByTagName("param");
					for (int j = 0; j < p.getLength(); j++)
						params.put(((Element) p.item(j)).getAttribute("nome"), ((Element) p.item(j)).getAttribute("valor"));
					paginas.add(new Object[] { e.getAttribute("tag"), e.getAttribute("caption"), params });
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("Configuração inválida: " + e);
		}
	}
}
