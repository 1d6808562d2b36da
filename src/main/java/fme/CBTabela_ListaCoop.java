/*
 * Keeps the list of companies in a cooperation project. Each table row is a company, and for each
 * row the class builds its own copies of the promotor, CAE, location, dimension,
 * project-parameter, work-plan and income-statement records, shown in one tab. Eight parallel
 * Vectors hold these at index r for row r, and every row change adds or removes that index in all
 * of them and in the tab pane. upd_indices renumbers the copies as r+1 and refreshes the Empresas,
 * PME and EstabsF1 lookups. mover_empresas keeps company references in QInv and QuadrosTecn on the
 * right company.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class CBTabela_ListaCoop extends CBTabela
{
	@Override
	public String getPagina() { return "ListaCoop"; }

	Frame_ListaCoop P;

	// registos de cada empresa (elemento i-1 = empresa i; a empresa 0 é o promotor)
	Vector Lista_Promotor = new Vector(), Lista_PromCae = new Vector(), Lista_PromLocal = new Vector(),
			Lista_Dimensao = new Vector(), Lista_ParamProj = new Vector(), Lista_PTrabalho = new Vector(),
			Lista_DR_SNCFixed = new Vector(), Lista_DR_SNC = new Vector();

	CBTabela_ListaCoop()
	{
		tag = "ListaCoop";
		P = (Frame_ListaCoop) fmeFrame.Paginas.getPage("ListaCoop");
		if (P == null) return;
		started = true;
		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("nome", "Empresa", true, true, true, null);
		cols[1] = new CHTabColModel("dimensao", "Dimensão (id)", true, true, false, null);
		cols[2] = new CHTabColModel("dimensao_d", "Dimensão", false, true, true, null);
		init_dados(0);
		init_handler(P.getJTable_ListaCoop());
		P.getJTable_ListaCoop().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_ListaCoop().getWidth() - 2;
		handler.set_col_text(0, .7, null);
		handler.set_col_comboS(2, .3, null, CTabelas.Dimensoes, 1, 0);
		upd_empresas();
	}

	Vector[] listas()
	{
		// This order sets the order of the records inside each Empresa element; read_xml looks
		// them up by tag instead.
		return new Vector[] { Lista_Promotor, Lista_PromCae, Lista_PromLocal, Lista_Dimensao, Lista_ParamProj, Lista_PTrabalho,
				Lista_DR_SNCFixed, Lista_DR_SNC };
	}

	/* cria os registos da empresa da linha r, nas suas cópias das páginas */
	void add_empresa(int r)
	{
		// Copies are numbered r+1 because number 0 is the main promotor; upd_indices renumbers
		// them all afterwards.
		int i = r + 1;
		Frame_IdProm_1 p1 = new Frame_IdProm_1();
		p1.tirar_titulo();
		Lista_Promotor.add(r, new CBRegisto_Promotor(p1, i));
		Lista_PromCae.add(r, p1.cbd_cae = new CBTabela_PromCae(p1, i));
		Lista_PromLocal.add(r, new CBTabela_PromLocal(p1, i));

		Frame_IdProm_3 p3 = new Frame_IdProm_3();
		p3.tirar_titulo();
		Lista_Dimensao.add(r, new CBRegisto_Dimensao(p3, i));
		Lista_ParamProj.add(r, new CBRegisto_ParamProj(p3, i));

		Frame_PTrabalho pt = new Frame_PTrabalho();
		HashMap params = new HashMap();
		Frame_PTrabalho pt0 = (Frame_PTrabalho) fmeFrame.Paginas.getPage("PTrabalho");
		// A new work-plan page takes val_0 and emp_jov from the main PTrabalho page when it is
		// loaded; otherwise params stays empty.
		if (pt0 != null)
		{
			params.put("val_0", pt0.val_0 ? "1" : "0");
			params.put("emp_jov", pt0.emp_jov ? "1" : "0");
		}
		pt.set_params("PTrabalho", params);
		pt.tirar_titulo();
		Lista_PTrabalho.add(r, new CBTabela_PTrabalho(pt, i));

		Frame_DR_SNC pd = new Frame_DR_SNC();
		pd.tirar_titulo();
		Lista_DR_SNCFixed.add(r, new CBTabela_DR_SNCFixed(pd, i));
		// The grid is built after the fixed table at the same index, since its constructor reads
		// that table's codes and row arrays.
		Lista_DR_SNC.add(r, new CBTabela_DR_SNC(pd, i, (CBTabela_DR_SNCFixed) Lista_DR_SNCFixed.elementAt(r)));

		JPanel c = new JPanel(null);
		JInternalFrame[] pgs = { p1, p3, pt, pd };
		// Stacks the four content panes in one panel, each frame's height minus 40, so y ends as
		// the panel height the scroll pane needs.
		int y = 0;
		for (int k = 0; k < pgs.length; k++)
		{
			Component cp = pgs[k].getContentPane();
			int h = pgs[k].getSize().height - 40;
			cp.setBounds(-15, y, 660, h);
			c.add(cp);
			y += h;
		}
		c.setPreferredSize(new Dimension(640, y));
		JScrollPane s = new JScrollPane(c, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		s.getVerticalScrollBar().setUnitIncrement(18);
		// The tab is inserted at r with an empty title; upd_indices sets the title.
		P.getJTabbedPane_Empresas().insertTab("", null, s, null, r);
	}

	void del_empresa(int r)
	{
		Vector[] l = listas();
		// Index r is dropped from all eight lists and the tab pane, keeping them aligned with the
		// rows; renumbering is left to the caller.
		for (int k = 0; k < l.length; k++)
			l[k].remove(r);
		P.getJTabbedPane_Empresas().remove(r);
	}

	/* novos índices das empresas, títulos dos separadores, Empresas e EstabsF1 */
	void upd_indices()
	{
		for (int r = 0; r < Lista_Promotor.size(); r++)
		{
			((CBRegisto_Promotor) Lista_Promotor.elementAt(r)).tab_index = r + 1;
			((CBTabela_PromCae) Lista_PromCae.elementAt(r)).tab_index = r + 1;
			((CBTabela_PromLocal) Lista_PromLocal.elementAt(r)).tab_index = r + 1;
			((CBRegisto_Dimensao) Lista_Dimensao.elementAt(r)).tab_index = r + 1;
			((CBRegisto_ParamProj) Lista_ParamProj.elementAt(r)).tab_index = r + 1;
			((CBTabela_PTrabalho) Lista_PTrabalho.elementAt(r)).tab_index = r + 1;
			((CBTabela_DR_SNCFixed) Lista_DR_SNCFixed.elementAt(r)).tab_index = r + 1;
			((CBTabela_DR_SNC) Lista_DR_SNC.elementAt(r)).tab_index = r + 1;
			String nome = getColValue("nome", r);
			// An empty name falls back to a default: an unnamed row 2 gets the tab Empresa 3.
			P.getJTabbedPane_Empresas().setTitleAt(r, nome.length() > 0 ? nome : "Empresa " + (r + 1));
		}
		upd_empresas();
		CBTabela_PromLocal.upd_estabs();
	}

	/* Empresas / PME: "0 - promotor" e "i - empresa i" */
	void upd_empresas()
	{
		Vector v = new Vector();
		// Entry 0 is the main promotor's name; row r becomes r+1, so row 0 named X gives code 1
		// with text 1 - X. PME gets its own Vector holding the same arrays.
		v.add(new String[] { "0", "0 - " + CBData.Promotor.getByName("nome").v });
		for (int r = 0; r < dados.size(); r++)
			v.add(new String[] { "" + (r + 1), (r + 1) + " - " + getColValue("nome", r) });
		CTabelas.Empresas.data_table = v;
		CTabelas.PME.data_table = new Vector(v);
	}

	@Override
	void on_update(String colname, int nRow, String v)
	{
		// The dimension id and its description are kept in step through CTabelas.Dimensoes, and an
		// empty value clears the other column.
		if (colname.equals("dimensao_d"))
			setColValue("dimensao", nRow, v.length() > 0 ? CTabelas.Dimensoes.lookup(1, v, 0) : "");
		if (colname.equals("dimensao"))
			setColValue("dimensao_d", nRow, v.length() > 0 ? CTabelas.Dimensoes.lookup(0, v, 1) : "");
		if (colname.equals("nome") && nRow < Lista_Promotor.size())	// ao ler, as empresas são criadas depois
		{
			((CBRegisto_Promotor) Lista_Promotor.elementAt(nRow)).getByName("nome").setStringValue(v);
			upd_indices();
		}
	}

	@Override
	void on_add_row()
	{
		super.on_add_row();
		// The base class appends the row first, so the new company takes the last index.
		add_empresa(dados.size() - 1);
		upd_indices();
	}

	@Override
	void on_ins_row()
	{
		// The row is read before the base insert; no selection (-1) inserts at 0.
		int r = Math.max(handler.j.getSelectedRow(), 0);
		super.on_ins_row();
		add_empresa(r);
		upd_indices();
		// Only after the new row exists in dados are references to later companies shifted up by
		// one.
		mover_empresas(r, 1);
	}

	@Override
	boolean on_del_row()
	{
		int r = handler.j.getSelectedRow();
		// If the base class refuses the delete, no list, tab or reference changes.
		if (!super.on_del_row()) return false;
		del_empresa(r);
		upd_indices();
		mover_empresas(r, -1);
		return true;
	}

	@Override
	void Clear()
	{
		super.Clear();
		// Going from the last company down keeps every index valid, and each mover_empresas call
		// empties references to the company just removed.
		for (int r = Lista_Promotor.size() - 1; r >= 0; r--)
		{
			del_empresa(r);
			mover_empresas(r, -1);
		}
		upd_indices();
	}

	/* as linhas dos quadros 12 e 13 seguem a sua empresa, inserida (d = 1) ou apagada (d = -1) na linha r;
	   as da empresa apagada ficam sem empresa, como quando o utilizador a limpa */
	void mover_empresas(int r, int d)
	{
		CBTabela[] t = { CBData.QInv, CBData.QuadrosTecn };
		for (int k = 0; k < t.length; k++)
			for (int i = 0; t[k].started && i < t[k].dados.size(); i++)
			{
				String e = t[k].getColValue("empresa", i);
				// The company number is the text before the dash: 3 - X gives 3. An empty cell
				// counts as 0, the promotor, and numbers up to r stay as they are.
				int n = e.length() > 0 ? Integer.parseInt(e.substring(0, e.indexOf("-") - 1)) : 0;
				if (n <= r) continue;
				// Deleting row 1 (d = -1) empties company 2 and turns company 3 into 2 with the
				// name now in row 1; inserting at row 1 turns company 2 into 3 with the name in
				// row 2.
				e = d < 0 && n == r + 1 ? "" : (n + d) + " - " + getColValue("nome", n + d - 1);
				t[k].setColValue("empresa", i, e);
				// Renumbered references are set without on_update.
				if (e.length() == 0) t[k].on_update("empresa", i, e);
			}
	}

	/* cada linha é uma empresa, mesmo sem dados: é sempre gravada */
	@Override
	boolean isRowEmpty(int row)
	{
		return false;
	}

	/* lista + <Empresa n="i"> com os registos de cada empresa */
	@Override
	String to_xml()
	{
		String s = super.to_xml();
		// A table that is not started writes nothing, not even its companies; otherwise the
		// Empresa elements go just before the closing tag.
		if (s.length() == 0) return s;
		String emp = "";
		Vector[] l = listas();
		for (int r = 0; r < Lista_Promotor.size(); r++)
		{
			emp += "<Empresa n=\"" + (r + 1) + "\">\n";
			for (int k = 0; k < l.length; k++)
				emp += ((CBData_Comum) l[k].elementAt(r)).to_xml();
			emp += "</Empresa>\n";
		}
		int k = s.lastIndexOf("</" + tag + ">");
		return s.substring(0, k) + emp + s.substring(k);
	}

	@Override
	void read_xml(Element e)
	{
		if (!started) return;
		// All companies are dropped and one is rebuilt per loaded row, so the lists match dados
		// before the Empresa elements are applied.
		for (int r = Lista_Promotor.size() - 1; r >= 0; r--)
			del_empresa(r);
		super.read_xml(e);
		for (int r = 0; r < dados.size(); r++)
			add_empresa(r);
		Vector[] l = listas();
		for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (!n.getNodeName().equals("Empresa")) continue;
			// The n attribute picks the index: n="1" fills index 0. A record missing from the
			// element gets null, which the records read as empty.
			int r = Integer.parseInt(((Element) n).getAttribute("n")) - 1;
			for (int k = 0; k < l.length; k++)
			{
				CBData_Comum d = (CBData_Comum) l[k].elementAt(r);
				d.read_xml(CBData_Comum.xml_child((Element) n, d.tag));
			}
		}
		// Renumbering also sets tab titles and the lookups from the loaded names.
		upd_indices();
	}
}
