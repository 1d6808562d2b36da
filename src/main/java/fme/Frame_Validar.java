/*
 * Non-modal dialog that lists validation results as a flat list built from the group tree, with
 * error and warning totals on top. add_grp appends a line for each group title and each message.
 * paginas records each line's page at the same index, so selecting a line opens that page through
 * show_page. Groups with no messages anywhere below them are skipped.
 */
package fme;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Janela (não modal) com o resultado da validação; escolher uma linha mostra a sua página
 */
class Frame_Validar extends JDialog
{
	private static final long serialVersionUID = 1L;

	DefaultListModel linhas = new DefaultListModel();
	Vector paginas = new Vector();	// página de cada linha
	JList jList_Msgs = new JList(linhas);
	JLabel jLabel_Total = new JLabel();

	Frame_Validar(fmeFrame f, CHValid_Grp v)
	{
		super(f, "Validação - " + fmeFrame.title, false);
		for (int i = 0; i < v.grps.size(); i++)
			add_grp((CHValid_Grp) v.grps.get(i), "", "");
		// The placeholder line has no page entry, so the i < paginas.size() check makes selecting
		// it do nothing.
		if (linhas.isEmpty()) linhas.addElement("Não foram encontrados erros.");
		jLabel_Total.setText("Erros: " + v.n_erros() + "     Avisos: " + v.n_avisos());
		jLabel_Total.setFont(fmeFrame.letra_bold);
		jLabel_Total.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));

		jList_Msgs.setFont(fmeFrame.letra);
		jList_Msgs.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList_Msgs.addListSelectionListener(e -> {
			int i = jList_Msgs.getSelectedIndex();
			if (!e.getValueIsAdjusting() && i >= 0 && i < paginas.size()) f.show_page((String) paginas.get(i));
		});
		getContentPane().add(jLabel_Total, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(jList_Msgs), BorderLayout.CENTER);
		setSize(640, 420);
		setLocationRelativeTo(f);
	}

	/**
	 * título do grupo e as suas mensagens (só grupos com mensagens); pag: página do grupo acima
	 */
	void add_grp(CHValid_Grp g, String pag, String ind)
	{
		if (g.n_erros() + g.n_avisos() == 0) return;
		// A group without its own page inherits pag from its parent, so nested lines still lead to
		// a page.
		if (g.pagina.length() > 0) pag = g.pagina;
		// Top-level groups (empty indent) get a bold HTML title; deeper ones are indented six more
		// spaces per level.
		linha(ind.length() == 0 ? "<html><b>" + g.titulo + "</b></html>" : ind + g.titulo, pag);
		for (int i = 0; i < g.msgs.size(); i++) {
			CHValid_Msg m = (CHValid_Msg) g.msgs.get(i);
			linha(ind + "      " + (m.tipo == 'W' ? "Aviso: " : "Erro: ") + m.getText(), pag);
		}
		for (int i = 0; i < g.grps.size(); i++)
			add_grp((CHValid_Grp) g.grps.get(i), pag, ind + "      ");
	}

	void linha(String s, String pag)
	{
		linhas.addElement(s);
		paginas.add(pag);
	}
}
