/*
 * Keeps a field value in step with a text area on every document insert, removal or change,
 * notifying the record each time. setStringValue raises busy around setText so the events it fires
 * are not reported as edits, then reads v back from the area.
 */
package fme;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CHCampo_TextArea extends CHCampo implements DocumentListener
{
	JTextArea c;
	boolean busy = false;   // alteração feita pelo programa

	CHCampo_TextArea(String tag, JTextArea c, CBRegisto reg) {
		this.tag = tag;
		this.c = c;
		this.reg = reg;
		c.getDocument().addDocumentListener(this);
	}

	void changed() {
		if (busy) return;
		v = c.getText();
		if (reg != null) reg.on_update(tag);
	}

	public void insertUpdate(DocumentEvent e) {
		changed();
	}

	public void removeUpdate(DocumentEvent e) {
		changed();
	}

	public void changedUpdate(DocumentEvent e) {
		changed();
	}

	@Override
	void setStringValue(String s) {
		busy = true;
		c.setText(s);
		busy = false;
		v = c.getText();
	}

	@Override
	void extract() {
		v = c.getText();
	}
}
