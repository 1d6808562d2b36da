/*
 * Binds a text field to a field value, optionally formatted and parsed by a CFType. Enter or focus
 * loss commits: read() parses the typed text, beeps when parsing returns null, then rewrites the
 * shown text from v. The record is notified only when the stored value really changed.
 */
package fme;

import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

class CHCampo_Text extends CHCampo
{
	JTextField c;
	CFType t;   // null: texto livre

	CHCampo_Text(String tag, JTextField c, CFType t) {
		this(tag, c, t, null);
	}

	CHCampo_Text(String tag, JTextField c, CFType t, CBRegisto reg) {
		this.tag = tag;
		this.c = c;
		this.t = t;
		this.reg = reg;
		c.addActionListener(e -> commit());
		c.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				commit();
			}
		});
	}

	String shown() {
		return t == null ? v : t.format(v);
	}

	// texto escrito → v (inválido: beep e repõe); true quando v mudou
	boolean read() {
		String s = c.getText();
		// Skipping unchanged display text means that leaving the field without typing never
		// reparses formatted text.
		if (!c.isEditable() || s.equals(shown())) return false;
		String p = t == null ? s : t.parse(s);
		if (p == null) Toolkit.getDefaultToolkit().beep();
		boolean mudou = p != null && !p.equals(v);
		if (mudou) v = p;
		c.setText(shown());
		return mudou;
	}

	void commit() {
		if (read() && reg != null) reg.on_update(tag);
	}

	@Override
	void extract() {
		read();
	}

	@Override
	void setStringValue(String s) {
		v = s;
		c.setText(shown());
	}
}
