/*
 * Forwards each mouse click to jButton_PTrabalhoAdd_mouseClicked on the Frame_PTrabalho given to
 * the constructor.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_PTrabalho_jButton_PTrabalhoAdd_mouseAdapter extends MouseAdapter
{
	Frame_PTrabalho adaptee;

	Frame_PTrabalho_jButton_PTrabalhoAdd_mouseAdapter(Frame_PTrabalho adaptee)
	{
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e)
	{
		adaptee.jButton_PTrabalhoAdd_mouseClicked(e);
	}
}
