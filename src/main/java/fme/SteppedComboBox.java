package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

// JComboBox cuja lista pode ser mais larga do que a caixa
class SteppedComboBox extends JComboBox
{
	private static final long serialVersionUID = 1L;
	int popupWidth = 0;
	boolean layout = false;

	void setPopupWidth(int w) { popupWidth = w; }

	public void doLayout()
	{
		layout = true;
		super.doLayout();
		layout = false;
	}

	// a lista é dimensionada pelo getSize() da caixa; fora do layout responde a largura da lista
	public Dimension getSize()
	{
		Dimension d = super.getSize();
		if (!layout) d.width = Math.max(d.width, popupWidth);
		return d;
	}
}
