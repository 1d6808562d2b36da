/*
 * Binds a combo box to a field whose value is a reference-table code. The items show each row's
 * description (with getRegiao of its code in parentheses when regiao is set), and codes holds the
 * matching code at the same index, with index 0 the blank entry.
 */
package fme;

import java.util.Vector;

import javax.swing.JComboBox;

class CHCampo_Combo extends CHCampo
{
	JComboBox c;
	Vector codes = new Vector();   // código de cada item ("" = item em branco)
	boolean busy = false;

	CHCampo_Combo(String tag, String tabName, JComboBox c, CBRegisto reg, boolean regiao) {
		this.tag = tag;
		this.c = c;
		this.reg = reg;
		CTabela tab = CTabelas.getTabela(tabName);
		codes.add("");
		c.addItem("");
		for (int i = 0; i < tab.data_table.size(); i++) {
			String[] r = (String[]) tab.data_table.elementAt(i);
			String d = r[tab.dCol];
			if (regiao) d += " (" + ((CEECs) tab).getRegiao(r[tab.cCol]) + ")";
			codes.add(r[tab.cCol]);
			c.addItem(d);
		}
		c.addActionListener(e -> {
			if (busy) return;
			String old = v;
			extract();
			if (!v.equals(old) && reg != null) reg.on_update(tag);
		});
	}

	@Override
	void setStringValue(String s) {
		v = s;
		busy = true;
		// An unknown code gives indexOf -1, so the blank item is selected while v keeps s. busy
		// stops the action listener from reporting this as an edit.
		c.setSelectedIndex(Math.max(0, codes.indexOf(s)));
		busy = false;
	}

	@Override
	void extract() {
		int i = c.getSelectedIndex();
		v = i < 0 ? "" : (String) codes.elementAt(i);
	}
}
