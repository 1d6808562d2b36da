/*
 * Makes a set of check boxes act as one single-choice field whose value is the values entry at the
 * ticked box's index, or "" when none is ticked. A click sets v, then show() ticks only the
 * matching box (and the hidden dummy when empty) and notifies the record. values needs one entry
 * per added box, set before any click or show.
 */
package fme;

import java.util.Vector;

import javax.swing.JCheckBox;

// grupo de opções sem ButtonGroup: a caixa marcada pode ser desmarcada
class CHCampo_Opt extends CHCampo
{
	String[] values;
	Vector boxes = new Vector();
	JCheckBox dummy;   // caixa escondida, marcada quando o grupo fica vazio

	CHCampo_Opt(String tag, CBRegisto reg) {
		this.tag = tag;
		this.reg = reg;
	}

	CHCampo_Opt(String tag, String[] values, CBRegisto reg) {
		this(tag, reg);
		this.values = values;
	}

	void setOptions(String... values) {
		this.values = values;
	}

	void addComponent(JCheckBox b) {
		boxes.add(b);
		b.addActionListener(e -> {
			v = b.isSelected() ? values[boxes.indexOf(b)] : "";
			show();
			if (reg != null) reg.on_update(tag);
		});
	}

	void show() {
		for (int i = 0; i < boxes.size(); i++)
			((JCheckBox) boxes.elementAt(i)).setSelected(values[i].equals(v));
		if (dummy != null) dummy.setSelected(v.length() == 0);
	}

	@Override
	void setStringValue(String s) {
		v = s;
		show();
	}

	@Override
	void extract() {
		v = "";
		for (int i = 0; i < boxes.size(); i++)
			if (((JCheckBox) boxes.elementAt(i)).isSelected()) {
				v = values[i];
				break;
			}
	}
}
