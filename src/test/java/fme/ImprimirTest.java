package fme;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;

import org.junit.Test;

public class ImprimirTest extends FmeTest
{
	static final int W = 400;

	// folha i numa imagem de W x h (área imprimível = toda a folha); null se não existe
	static BufferedImage folha(Frame_QInv p, int h, int i)
	{
		// The sheet is W x h points, with the imageable area covering it all.
		Paper pa = new Paper();
		pa.setSize(W, h);
		pa.setImageableArea(0, 0, W, h);
		PageFormat pf = new PageFormat();
		pf.setPaper(pa);
		BufferedImage b = new BufferedImage(W, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = b.createGraphics();
		// A BufferedImage's Graphics starts white, so this paints the sheet white before ink turns
		// black.
		g.fillRect(0, 0, W, h);
		g.setColor(Color.black);	// como o Graphics da impressora
		return p.print(g, pf, i) == Printable.PAGE_EXISTS ? b : null;
	}

	/**
	 * True if any pixel in [x0,x1) x [y0,y1) is not white; alpha is masked off.
	 */
	static boolean tinta(BufferedImage b, int x0, int y0, int x1, int y1)
	{
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if ((b.getRGB(x, y) & 0xffffff) != 0xffffff) return true;
		return false;
	}

	@Test
	public void imprimir_pagina_mostrada_com_cabecalho_rodapes_e_folhas() throws Exception
	{
		escrever(((Frame_IdProm_1) fmeFrame.Paginas.getPage("IdProm_1")).getJTextField_Nome(), "Metalúrgica Sousa");
		for (int r = 0; r < 3; r++) {
			celula(CBData.QInv, "design", r, "Linha " + r);
			celula(CBData.QInv, "investimento", r, "1000");
		}
		frame.setVisible(true);	// como o utilizador a vê (só então as tabelas têm cabeçalho)
		frame.show_page("QInv");
		Frame_QInv p = (Frame_QInv) fmeFrame.Paginas.getPage("QInv");
		// Ficheiro ▸ Imprimir; o diálogo que abrir (da impressora, ou "nenhuma impressora") é cancelado
		Thread t = new Thread(() -> {
			// Closes any showing dialog every 50 ms until interrupted, so Imprimir cannot block
			// the test.
			try {
				for (;; Thread.sleep(50))
					for (Window w : Window.getWindows())
						if (w instanceof Dialog && w.isShowing())
							Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
			} catch (InterruptedException e) {
			}
		});
		t.start();
		fmeFrame.jMenuFile_Imprimir.doClick();
		t.interrupt();
		t.join();
		// The handler's fields are set by Imprimir even when the dialog is cancelled.
		CHPrint h = p.print_handler;
		assertEquals("Quadro de Investimentos", h.header);
		assertEquals("Pág. 12", h.footer_pag);
		assertEquals(fmeFrame.title, h.footer_medida);
		assertEquals("Metalúrgica Sousa", h.footer_promotor);
		// The table is wider than its scroll pane; printing must widen by exactly this amount.
		int dx = p.getJTable_QInv().getWidth() - p.getJScrollPane_QInv().getWidth();
		assertTrue(dx > 0);
		assertEquals(dx, h.dx_expand);

		// folha alta: uma só; cabeçalho, rodapés (promotor à direita) e a tabela alargada até à direita
		BufferedImage b = folha(p, 1000, 0);
		assertNull(folha(p, 1000, 1));
		// Header in the top 16 px, footers in the bottom 22 px.
		assertTrue(tinta(b, 0, 0, W / 4, 16));
		assertTrue(tinta(b, 0, 1000 - 22, W / 4, 1000));
		// à direita do rodapé, o nome do promotor tal e qual (alinhado à direita)
		BufferedImage r = new BufferedImage(W, 1000, BufferedImage.TYPE_INT_RGB);
		// Draws the expected name right-aligned with its baseline 13 px above the bottom. The 100
		// x 10 block at (300, 978) must match pixel for pixel.
		Graphics2D g = r.createGraphics();
		g.fillRect(0, 0, W, 1000);
		g.setColor(Color.black);
		g.setFont(fmeFrame.letra_pequena);
		g.drawString("Metalúrgica Sousa", W - g.getFontMetrics().stringWidth("Metalúrgica Sousa"), 1000 - 13);
		assertArrayEquals(r.getRGB(300, 978, 100, 10, null, 0, W), b.getRGB(300, 978, 100, 10, null, 0, W));
		// Expected table height, e.g. for dx = 40: 380 x 400 / (1.05 x 680) = 212.
		int alto = (int) ((430 - 50) * W / (1.05 * (640 + dx)));
		assertTrue(tinta(b, W * 3 / 4, 24, W * 9 / 10, 24 + alto));
		// Nothing may be printed between the table and the footer.
		assertFalse(tinta(b, 0, 24 + alto + 2, W, 1000 - 26));
		assertEquals(608, p.getJScrollPane_QInv().getWidth());

		// folhas baixas: tantas quantas a altura pede, cada uma com a sua parte da página
		int n = 0, hb = alto / 3 + 3;
		// Each sheet holds a third of the table plus 3 px, so three sheets are needed; the loop
		// stops at 5. Each sheet must carry ink and differ from the one before.
		int[] ant = null;
		for (BufferedImage f; n < 5 && (f = folha(p, hb + 50, n)) != null; n++) {
			int[] c = f.getRGB(0, 24, W, hb, null, 0, W);
			assertTrue(tinta(f, 0, 24, W, 24 + hb - 3));
			assertFalse(java.util.Arrays.equals(ant, c));
			ant = c;
		}
		assertEquals(3, n);
	}
}
