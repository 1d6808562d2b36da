/*
 * Registry of pages by tag: tags keeps insertion order, and paginas and captions map each tag to
 * its frame and caption. An unknown tag gives null.
 */
package fme;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JInternalFrame;

/**
 * Páginas configuradas, pela ordem do menu
 */
class Paginas
{
	Vector tags = new Vector();
	HashMap paginas = new HashMap(), captions = new HashMap();

	void add(String tag, String caption, JInternalFrame p)
	{
		tags.add(tag);
		paginas.put(tag, p);
		captions.put(tag, caption);
	}

	// null: página desligada
	JInternalFrame getPage(String tag) { return (JInternalFrame) paginas.get(tag); }

	String getCaption(String tag) { return (String) captions.get(tag); }
}
