/*
 * Tree of validation results: each group holds messages and child groups, with the page label
 * taken from the data object when one is given. count walks the whole tree, counting 'W' messages
 * as warnings and any other type as errors.
 */
package fme;

import java.util.Vector;

class CHValid_Grp
{
	String titulo;
	String pagina = "";
	Vector msgs = new Vector();   // CHValid_Msg
	Vector grps = new Vector();   // CHValid_Grp

	CHValid_Grp(CBData_Comum d, String titulo) {
		this.titulo = titulo;
		pagina = d.getPagina();
	}

	// grupo de topo de uma página
	CHValid_Grp(String caption) {
		titulo = caption;
	}

	void add_msg(CHValid_Msg m) {
		msgs.add(m);
	}

	void add_grp(CHValid_Grp g) {
		grps.add(g);
	}

	int n_erros() {
		return count(false);
	}

	int n_avisos() {
		return count(true);
	}

	int count(boolean avisos) {
		int n = 0;
		for (int i = 0; i < msgs.size(); i++)
			if ((((CHValid_Msg) msgs.elementAt(i)).tipo == 'W') == avisos) n++;
		for (int i = 0; i < grps.size(); i++)
			n += ((CHValid_Grp) grps.elementAt(i)).count(avisos);
		return n;
	}
}
