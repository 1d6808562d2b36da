/*
 * Builds the fixed income-statement table for the DR_SNC page. It is a two-column grid with a key
 * and a read-only caption, and its 30 rows have their keys and captions filled in position by
 * position. Once the handler is bound to the page's JTable, four subtotal rows are locked against
 * editing and given $soma formulas that refer to other rows by index. Row position ties together
 * the key list, the caption list, the editable flags and the formula operands, so inserting or
 * moving a row means updating all four.
 */
package fme;

class CBTabela_DR_SNCFixed extends CBTabela {

	/**
	 * Page frame that supplies the JTable and scroll pane; initialize dereferences it, so it must
	 * be non-null before that call.
	 */
	Frame_DR_SNC P14;
	@Override
	public String getPagina() { return "DR_SNC"; }
	int tab_index=0;
	
	/**
	 * Looks the page up in the shared page registry; if the page is not registered it returns
	 * early, leaving columns, data and handler unset.
	 */
	CBTabela_DR_SNCFixed() {
		P14=(Frame_DR_SNC)fmeFrame.Paginas.getPage("DR_SNC");
		if (P14==null) return;
		initialize();
		}
	/**
	 * Binds to a frame passed in by the caller instead of the registry, and records the tab index
	 * as given.
	 */
	CBTabela_DR_SNCFixed(Frame_DR_SNC p,int idx) {
		P14=p;
		tab_index=idx;
		initialize();
		}
	void initialize() 
		{
		tag="DR_SNC";
		cols = new CHTabColModel[2];
		cols[0]=new CHTabColModel("conta","Conta",true,false,false,null);
		cols[1]=new CHTabColModel("conta_d","Rubricas",false,false,true,null);
		// Creates the 30 rows addressed below; every elementAt call from 0 to 29 depends on this
		// count.
		init_dados(30);

		init_handler(new CHTabQuadro(),P14.getJTable_DR_SNC_Fixed());
		P14.getJTable_DR_SNC_Fixed().addKeyListener(new TableKeyListener(this));
		handler.width=P14.getJScrollPane_DR_SNC_Fixed().getWidth();
		handler.set_col(1,1.0,null);
		// Both columns opt out of row calculation. Rows 20, 23, 26 and 28 are then made read-only
		// and, at the end of this method, given $soma formulas whose signed operands are row
		// indices: row 23 adds rows 20, 21 and 22, and row 26 adds 23 and 24 and subtracts 25.
		cols[0].disable_row_calc=true;
		cols[1].disable_row_calc=true;
		((CHTabQuadro)handler).start_rows();
		((CHTabQuadro)handler).row_editable[20]=false;
		((CHTabQuadro)handler).row_editable[23]=false;
		((CHTabQuadro)handler).row_editable[26]=false;
		((CHTabQuadro)handler).row_editable[28]=false;
		
		// Column 0 is the row key. Keys are assigned by position and are not in numeric order (row
		// 12 carries s26), so each key stays tied to its row, not to its suffix.
		keyCol=0;
		((String[])dados.elementAt(0))[0]="s01";
		((String[])dados.elementAt(1))[0]="s02";
		((String[])dados.elementAt(2))[0]="s03";
		((String[])dados.elementAt(3))[0]="s04";
		((String[])dados.elementAt(4))[0]="s05";
		((String[])dados.elementAt(5))[0]="s06";
		((String[])dados.elementAt(6))[0]="s07";
		((String[])dados.elementAt(7))[0]="s08";
		((String[])dados.elementAt(8))[0]="s09";
		((String[])dados.elementAt(9))[0]="s10";
		((String[])dados.elementAt(10))[0]="s11";
		((String[])dados.elementAt(11))[0]="s12";
		((String[])dados.elementAt(12))[0]="s26";
		((String[])dados.elementAt(13))[0]="s13";
		((String[])dados.elementAt(14))[0]="s14";
		((String[])dados.elementAt(15))[0]="s1401";
		((String[])dados.elementAt(16))[0]="s1499";
		((String[])dados.elementAt(17))[0]="s15";
		((String[])dados.elementAt(18))[0]="s1501";
		((String[])dados.elementAt(19))[0]="s1599";
		((String[])dados.elementAt(20))[0]="s16";
		((String[])dados.elementAt(21))[0]="s17";
		((String[])dados.elementAt(22))[0]="s18";
		((String[])dados.elementAt(23))[0]="s19";
		((String[])dados.elementAt(24))[0]="s20";
		((String[])dados.elementAt(25))[0]="s21";
		((String[])dados.elementAt(26))[0]="s22";
		((String[])dados.elementAt(27))[0]="s23";
		((String[])dados.elementAt(28))[0]="s24";
		((String[])dados.elementAt(29))[0]="s25";

		((String[])dados.elementAt(0))[1]=" Vendas e serviços prestados";
		((String[])dados.elementAt(1))[1]=" Subsídios à exploração";
		((String[])dados.elementAt(2))[1]=" Ganhos/perdas imputados de subsidiárias, associadas a empreendimentos conjuntos";
		((String[])dados.elementAt(3))[1]=" Variação nos inventários da produção";
		((String[])dados.elementAt(4))[1]=" Trabalhos para a própria entidade";
		((String[])dados.elementAt(5))[1]=" Custo das mercadorias vendidas e das matérias consumidas";
		((String[])dados.elementAt(6))[1]=" Fornecimentos e serviços externos";
		((String[])dados.elementAt(7))[1]=" Gastos com o pessoal";
		((String[])dados.elementAt(8))[1]=" Imparidade de inventários (perdas/reversões)";
		((String[])dados.elementAt(9))[1]=" Imparidade de dívidas a receber (perdas/reversões)";
		((String[])dados.elementAt(10))[1]=" Provisões (aumentos/reduções)";
		((String[])dados.elementAt(11))[1]=" Imparidade de investimentos não depreciáveis/amortizáveis (perdas/reversões)";
		((String[])dados.elementAt(12))[1]=" Outras imparidades (perdas/reversões) / Imparidades (perdas/reversões) (*)";
		((String[])dados.elementAt(13))[1]=" Aumentos/reduções de justo valor";
		((String[])dados.elementAt(14))[1]=" Outros rendimentos e ganhos";
		((String[])dados.elementAt(15))[1]="      Rendimentos suplementares";
		((String[])dados.elementAt(16))[1]="      Outros";
		((String[])dados.elementAt(17))[1]=" Outros gastos e perdas";
		((String[])dados.elementAt(18))[1]="      Impostos indiretos";
		((String[])dados.elementAt(19))[1]="      Outros";
		((String[])dados.elementAt(20))[1]=" Resultado antes de depreciações, gastos de financiamento e impostos";
		((String[])dados.elementAt(21))[1]=" Gastos/reversões de depreciação e de amortização";
		((String[])dados.elementAt(22))[1]=" Imparidade de Investimentos depreciáveis/amortizáveis (perdas/reversões)";
		((String[])dados.elementAt(23))[1]=" Resultado operacional (antes de gastos de financiamento e impostos)";
		((String[])dados.elementAt(24))[1]=" Juros e rendimentos similares obtidos";
		((String[])dados.elementAt(25))[1]=" Juros e gastos similares suportados";
		((String[])dados.elementAt(26))[1]=" Resultado antes de impostos";
		((String[])dados.elementAt(27))[1]=" Imposto sobre o rendimento do período";
		((String[])dados.elementAt(28))[1]=" Resultado líquido do período";
		((String[])dados.elementAt(29))[1]=" Resultado das atividades descontinuadas (líquido de impostos) incluído no resultado líquido do período";

		((CHTabQuadro)handler).row_autocalc[20]="$soma(+0,+1,+2,+3,+4,-5,-6,-7,+8,+9,+10,+11,+12,+13,+14,-17)";
		((CHTabQuadro)handler).row_autocalc[23]="$soma(+20,+21,+22)";
		((CHTabQuadro)handler).row_autocalc[26]="$soma(+23,+24,-25)";
		((CHTabQuadro)handler).row_autocalc[28]="$soma(+26,+27)";

		
		}

	}
