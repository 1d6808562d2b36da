package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Impressão de uma página: cabeçalho, conteúdo à escala da largura, repartido por folhas, rodapés
 */
class CHPrint
{
	static final int H_CAB = 24, H_ROD = 26;	// faixas do cabeçalho e do rodapé (pontos)

	JInternalFrame page;
	Dimension d;		// tamanho da página
	int largura;		// largura (px da página) que ocupa a largura imprimível
	int dx_expand = 0;	// alargamento máximo das tabelas com colunas fora da vista
	int margem_x = 0, margem_y = 0;	// canto da página a partir do qual se imprime
	String header = "", footer_medida = "", footer_pag = "", footer_promotor = "";
	HashMap orig = new HashMap();	// componente alargado → bounds originais

	CHPrint(JInternalFrame page) { this.page = page; }

	void start()
	{
		d = page.getSize();
		largura = d.width;
		arrumar(page);
	}

	// dispõe os componentes mesmo que a página nunca tenha sido mostrada
	void arrumar(Container c)
	{
		c.doLayout();
		for (int i = 0; i < c.getComponentCount(); i++)
			if (c.getComponent(i) instanceof Container) arrumar((Container) c.getComponent(i));
	}

	void scaleToWidth(int w) { largura = w; }

	double escala(PageFormat pf) { return pf.getImageableWidth() / largura; }

	// altura de conteúdo (px da página) de uma folha
	double h_folha(PageFormat pf) { return (pf.getImageableHeight() - H_CAB - H_ROD) / escala(pf); }

	int n_folhas(PageFormat pf) { return (int) Math.ceil((d.height - margem_y) / h_folha(pf)); }

	void print_page()
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		if (job.getPrintService() == null) {
			JOptionPane.showMessageDialog(null, "Não foi encontrada nenhuma impressora.", "Imprimir", JOptionPane.ERROR_MESSAGE);
			return;
		}
		job.setJobName(header);
		job.setPrintable((Printable) page);
		if (!job.printDialog()) return;
		try {
			job.print();
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(null, "Erro na impressão: " + e, "Imprimir", JOptionPane.ERROR_MESSAGE);
		}
	}

	int print(Graphics g, PageFormat pf, int i)
	{
		if (i >= n_folhas(pf)) return Printable.NO_SUCH_PAGE;
		double s = escala(pf), h = h_folha(pf);
		int pw = (int) pf.getImageableWidth(), ph = (int) pf.getImageableHeight();
		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate(pf.getImageableX(), pf.getImageableY());

		g2.setFont(fmeFrame.letra_titulo);
		g2.drawString(header, 0, 14);
		g2.drawLine(0, H_CAB - 4, pw, H_CAB - 4);

		g2.setFont(fmeFrame.letra_pequena);
		FontMetrics fm = g2.getFontMetrics();
		String pag = footer_pag + " / folha " + (i + 1);
		g2.drawLine(0, ph - H_ROD + 2, pw, ph - H_ROD + 2);
		g2.drawString(footer_medida, 0, ph - 13);
		g2.drawString(footer_promotor, pw - fm.stringWidth(footer_promotor), ph - 13);
		g2.drawString(pag, (pw - fm.stringWidth(pag)) / 2, ph - 2);

		Graphics2D gc = (Graphics2D) g2.create(0, H_CAB, pw, (int) (Math.min(h, d.height - margem_y - i * h) * s));
		gc.scale(s, s);
		gc.translate(-margem_x, -(margem_y + i * h));
		expandir(page.getContentPane());
		page.getContentPane().printAll(gc);
		restaurar();
		gc.dispose();
		g2.dispose();
		return Printable.PAGE_EXISTS;
	}

	/**
	 * alarga as tabelas mais largas que a vista (no máximo dx_expand) e os painéis que as contêm
	 */
	void expandir(Container c)
	{
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component x = c.getComponent(i);
			if (x instanceof JScrollPane) {
				JScrollPane sp = (JScrollPane) x;
				Component v = sp.getViewport().getView();
				int dx = v == null ? 0 : Math.min(dx_expand, v.getWidth() - sp.getViewport().getWidth());
				if (dx <= 0) continue;
				for (Component p = sp; p != page.getContentPane().getParent(); p = p.getParent())
					alargar(p, dx);
				arrumar(sp);
			} else if (x instanceof Container)
				expandir((Container) x);
		}
	}

	void alargar(Component c, int dx)
	{
		if (!orig.containsKey(c)) orig.put(c, c.getBounds());
		c.setSize(Math.max(c.getWidth(), ((Rectangle) orig.get(c)).width + dx), c.getHeight());
	}

	void restaurar()
	{
		for (Iterator it = orig.keySet().iterator(); it.hasNext();) {
			Component c = (Component) it.next();
			c.setBounds((Rectangle) orig.get(c));
			if (c instanceof Container) arrumar((Container) c);
		}
		orig.clear();
	}
}
