/*
 * Starts the form on the Swing event thread. init reads the title from the configuration and
 * forces the reference tables to load. It builds one page per configured pagina and initialises
 * the data before creating the main window. Any failure is printed, shown in a dialog and ends the
 * process with status 1.
 */
package fme;

import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Arranque do formulário
 */
public class fmeApp
{
	/**
	 * configuração, tabelas de referência, páginas, dados; devolve a janela (ainda não visível)
	 */
	static fmeFrame init() throws Exception
	{
		fmeFrame.title = (String) CParseConfig.hconfig.get("titulo");
		Class.forName("fme.CTabelas");	// carrega as tabelas de referência

		fmeFrame.Paginas = new Paginas();
		for (int i = 0; i < CParseConfig.paginas.size(); i++) {
			Object[] p = (Object[]) CParseConfig.paginas.get(i);
			String tag = (String) p[0];
			// Each tag needs a class fme.Frame_<tag> with a no-argument constructor that is both a
			// JInternalFrame and a Pagina_Base.
			JInternalFrame f = (JInternalFrame) Class.forName("fme.Frame_" + tag).getDeclaredConstructor().newInstance();
			fmeFrame.Paginas.add(tag, (String) p[1], f);
			((Pagina_Base) f).set_params(tag, (HashMap) p[2]);
		}
		CBData.init();
		return new fmeFrame();
	}

	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(() -> {
			try {
				init().setVisible(true);
			} catch (Exception e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, "Não foi possível iniciar o formulário:\n" + e, fmeFrame.title, JOptionPane.ERROR_MESSAGE);
				System.exit(1);
			}
		});
	}
}
