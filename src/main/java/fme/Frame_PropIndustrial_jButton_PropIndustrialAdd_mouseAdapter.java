/*
 * Forwards mouse clicks on the add-row button to the click handler of the Frame_PropIndustrial
 * instance given to its constructor.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_PropIndustrial_jButton_PropIndustrialAdd_mouseAdapter extends MouseAdapter
{
	Frame_PropIndustrial adaptee;

	Frame_PropIndustrial_jButton_PropIndustrialAdd_mouseAdapter(Frame_PropIndustrial adaptee)
	{
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e)
	{
		adaptee.jButton_PropIndustrialAdd_mouseClicked(e);
	}
}
